package com.cyrelor.word.modules.main.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyrelor.word.modules.bigfile.BigFileActivity;
import com.cyrelor.word.modules.cpuCooling.CoolActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2;
import com.cyrelor.word.modules.main.wechatclean.qq.QQCleanActivity;
import com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.cyrelor.word.modules.shortvideo.ShortVideoCleanAct;
import com.cyrelor.word.modules.storage.ScanJunkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push: the push service delivers a notification to the app's receiver; opening it starts the feature its "custom" key names. */
@RunWith(RobolectricTestRunner.class)
public class JPushMsgReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent deliver(String action, String extras) {
        shadowOf(app).clearNextStartedActivities();
        Intent push = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        if (extras != null) {
            push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        }
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private String opened(String custom) {
        return deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"custom\":\"" + custom + "\",\"article_id\":7}")
                .getComponent().getClassName();
    }

    @Test
    public void anOpenedNotificationStartsTheFeatureItsCustomKeyNames() {
        assertEquals(WeChatCleanActivity.class.getName(), opened("wechat_clear"));
        assertEquals(QQCleanActivity.class.getName(), opened("qq_clear"));
        assertEquals(DeepCleanManagerAct2.class.getName(), opened("deep_clear"));
        assertEquals(ShortVideoCleanAct.class.getName(), opened("video_clear"));
        assertEquals(BigFileActivity.class.getName(), opened("big_file_clear"));
        assertEquals(ScanJunkActivity.class.getName(), opened("garbage_clear"));
        assertEquals(NewBoostActivity.class.getName(), opened("mobile_speed"));
        assertEquals(CoolActivity.class.getName(), opened("mobile_cooling"));
        assertEquals(BatteryActivity.class.getName(), opened("super_power_saving"));
        assertEquals(MainActivity.class.getName(), opened("unknown_feature"));
    }

    @Test
    public void aNotificationWithoutAFeatureOpensTheMainScreenAndAnArrivedOneOpensNothing() {
        Intent started = deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"article_id\":7}");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        assertEquals(MainActivity.class.getName(), deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, null).getComponent().getClassName());

        assertNull(deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"custom\":\"mobile_speed\"}"));
    }
}
