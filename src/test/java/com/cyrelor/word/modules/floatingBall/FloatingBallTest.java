package com.cyrelor.word.modules.floatingBall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ads.sdk.FloatingBallManager;
import com.cyrelor.word.junkclean.LeritasService;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The floating ball: the inner service's daily alarm puts it on the screen; it drags, sticks to the edge, and a tap opens boost. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FloatingBallManager.SingletonHolder.INSTANCE = new FloatingBallManager();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void touch(FloatingBallView ball, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        ball.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theDailyAlarmShowsTheBallThatDragsSticksToTheEdgeAndOpensBoost() throws Exception {
        LeritasService service = Robolectric.buildService(LeritasService.class).create().get();

        // The alarm fires and Android hands its intent to the running service.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(app).clearStartedServices();
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_ALARM_FLOATING_BALL_ACTIVE", alarm.getAction());
        service.onStartCommand(alarm, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        FloatingBallView ball = FloatingBallManager.getInstance().ballView;
        assertNotNull(ball);
        assertTrue(ball.isAttachedToWindow());
        WindowManager.LayoutParams params = FloatingBallManager.getInstance().getLayoutParams();
        assertEquals(0, params.x);

        touch(ball, MotionEvent.ACTION_DOWN, 10, 200);
        touch(ball, MotionEvent.ACTION_MOVE, 160, 260);
        touch(ball, MotionEvent.ACTION_MOVE, 260, 300);
        assertEquals(100, params.y);
        touch(ball, MotionEvent.ACTION_UP, 260, 300);
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth - ball.getWidth(), params.x);
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).clearNextStartedActivities();
        touch(ball, MotionEvent.ACTION_DOWN, 300, 300);
        touch(ball, MotionEvent.ACTION_UP, 300, 300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("floatBall", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewBoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
