package mobi.lorretec.support.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.ads.sdk.WallpaperHelper;
import com.cyrelor.word.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The wallpaper guide: its page lies over the chooser until the chooser's result (4097) reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemWallPaperPageTest {

    private SystemWallPaperPage shownPage(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof SystemWallPaperPage) {
                return (SystemWallPaperPage) view;
            }
        }
        return null;
    }

    @Test
    public void thePageShowsWhileTheChooserIsOpenAndItsResultClosesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WallpaperHelper.INSTANCE.showGuide(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4097, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        SystemWallPaperPage page = shownPage(activity);
        assertTrue(page.isAttachedToWindow());

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAttachedToWindow());
        assertEquals(null, shownPage(activity));
    }
}
