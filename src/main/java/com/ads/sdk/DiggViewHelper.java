/*
 * Overlays a MultiDiggView that fills either an activity's content container or a given parent.
 * Both overloads return null unless EmojiManager reports its listener enabled; the activity
 * overload also rejects a null or finishing activity and then delegates to the ViewGroup overload.
 */
package com.ads.sdk;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.core.view.digg.MultiDiggView;

public class DiggViewHelper {

    @Nullable
    public static MultiDiggView attachDigg(Activity activity) {
        if (!EmojiManager.getInstance().isListenerEnabled()) {
            return null;
        }
        // A finishing activity is skipped so that no view is added to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // android.R.id.content is the window's content container, so the overlay sits above the
        // activity's own layout.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return attachDigg(content);
    }

    public static boolean canAttach(ViewGroup parent) {
        // These layouts stack children, so a full-size child overlays its siblings; a null parent
        // fails both instanceof checks and is rejected.
        return (parent instanceof RelativeLayout || parent instanceof FrameLayout);
    }

    @Nullable
    public static MultiDiggView attachDigg(ViewGroup parent) {
        if (!EmojiManager.getInstance().isListenerEnabled() || !canAttach(parent)) {
            return null;
        }
        MultiDiggView diggView = new MultiDiggView(parent.getContext());
        ViewGroup.LayoutParams pl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last, so it draws above earlier siblings and matches the parent's size.
        parent.addView(diggView, pl);
        return diggView;
    }

}
