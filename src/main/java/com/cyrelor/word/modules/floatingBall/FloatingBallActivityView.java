package com.cyrelor.word.modules.floatingBall;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The campaign panel that FloatingBallManager slides away (hideWithAnimation); it holds the
 * views its campaign puts in it.
 */
public class FloatingBallActivityView extends FrameLayout {

    public FloatingBallActivityView(Context context) {
        super(context);
    }
}
