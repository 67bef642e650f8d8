package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.ClickGuard;
import com.ads.sdk.MoneyInfo;
import com.ads.sdk.TaskManager;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.AboutUsAct;
import com.qz.old.phone.bell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab: the balance follows the coin SDK's payments and the rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private View openMeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragments.get(2).getView();
    }

    @Test
    public void aPaymentShowsInTheBalance() {
        View me = openMeTab();
        TextView money = me.findViewById(R.id.tv_money);
        assertEquals("0.00", money.getText().toString());

        TaskManager.Instance.submitMoneyInfo(new MoneyInfo("10001", 150, "签到", System.currentTimeMillis()));
        assertEquals("1.50", money.getText().toString());
    }

    @Test
    public void aboutUsOpensAndAQuickSecondTapIsIgnored() {
        View me = openMeTab();
        ClickGuard.lastClick = -ClickGuard.CLICK_GAP;
        me.findViewById(R.id.rel_item_aboutus).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutUsAct.class.getName(), started.getComponent().getClassName());

        me.findViewById(R.id.rel_item_aboutus).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
