package com.cyrelor.word.modules.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.storage.ScanDetialJunkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget: placed by the launcher, a tap opens the main screen, which routes to the junk scan. */
@RunWith(RobolectricTestRunner.class)
public class LAppWidgetsTest {

    @Test
    public void aTapOnTheWidgetOpensTheJunkScanThroughTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher asks the provider to draw the placed widget.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, LAppWidgets.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1}));
        shadowOf(Looper.getMainLooper()).idle();

        // A tap sends the widget's click intent.
        PendingIntent tap = PendingIntent.getActivity(app, 0, new Intent(app, MainActivity.class), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(tap);
        tap.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4097, opened.getIntExtra("action", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanDetialJunkActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
