package com.cyrelor.word.modules.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.ClickGuard;
import com.qz.old.phone.bell.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home cards: a tap on each card type opens the screen its code names. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private static final String[] TARGETS = {
            null,
            "com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity",
            "com.cyrelor.word.modules.main.wechatclean.qq.QQCleanActivity",
            "com.cyrelor.word.modules.shortvideo.ShortVideoCleanAct",
            "com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2",
            "com.cyrelor.word.modules.bigfile.BigFileActivity",
            "com.cyrelor.word.modules.videocompress.VideoCompressAct"};
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClickGuard.lastClick = -ClickGuard.CLICK_GAP;
    }

    private AttributeSet card(int type) {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mic_title, "清理")
                .addAttribute(R.attr.mic_type, String.valueOf(type)).build();
    }

    private String tap(View card) {
        card.performClick();
        // past the shared click guard's gap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void eachMainCardTypeOpensItsScreen() {
        for (int type = 0; type <= 6; type++) {
            MainItemCleans card = new MainItemCleans(activity, card(type));
            card.onFinishInflate();
            assertEquals("清理", card.titleText.getText().toString());
            assertEquals("type " + type, TARGETS[type], tap(card));
        }
        MainItemCleans wechat = new MainItemCleans(activity, card(1));
        wechat.onFinishInflate();
        assertEquals("图片", ((TextView) wechat.itemFirstLayout.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, wechat.itemFifthLayout.getVisibility());
    }

    @Test
    public void eachSmallCardTypeOpensItsScreen() {
        for (int type = 0; type <= 6; type++) {
            SmallMainItemCleans card = new SmallMainItemCleans(activity, card(type));
            card.onFinishInflate();
            assertEquals("type " + type, TARGETS[type], tap(card));
        }
        assertNull(tap(new SmallMainItemCleans(activity, card(7))));
    }
}
