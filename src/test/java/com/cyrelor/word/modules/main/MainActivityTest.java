package com.cyrelor.word.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ads.sdk.Prefs;
import com.ads.sdk.TimeFormats;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.modules.main.fragment.BellFragment;
import com.cyrelor.word.modules.main.fragment.FunctionFragment;
import com.cyrelor.word.modules.main.fragment.MeFragment;
import com.qz.old.phone.bell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: MyApp from the manifest, then the launcher activity with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithThreeTabsAndEachShowsItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity activity = start();

        assertEquals(3, activity.tabLayout.getTabCount());
        String[] titles = {"首页", "高级功能", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView title = activity.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_des);
            assertEquals(titles[i], title.getText().toString());
        }

        Class<?>[] pages = {BellFragment.class, FunctionFragment.class, MeFragment.class};
        int[] pageViews = {R.id.tabLayout, R.id.function_rubbish, R.id.tv_version_code};
        for (int i = 0; i < 3; i++) {
            activity.tabLayout.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, activity.viewPager.getCurrentItem());
            Fragment page = activity.fragments.get(i);
            assertTrue(pages[i].isInstance(page));
            assertNotNull(page.getView().findViewById(pageViews[i]));
        }
        TextView version = activity.fragments.get(2).getView().findViewById(R.id.tv_version_code);
        assertEquals("V1.0", version.getText().toString());
    }

    @Test
    public void theDailyCountersAreResetOnTheFirstStartOfADay() {
        Prefs.putString("TodayDate", "2000-01-01");
        Prefs.putInt("WatchAdTimes", 5);
        start();
        assertEquals(0, Prefs.getInt("WatchAdTimes"));
        assertEquals(TimeFormats.today(), Prefs.getString("TodayDate"));

        Prefs.putInt("WatchAdTimes", 3);
        start();
        assertEquals(3, Prefs.getInt("WatchAdTimes"));
    }

    @Test
    public void backTwiceQuicklyLeavesForTheHomeScreen() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}
