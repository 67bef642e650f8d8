package com.mobiui.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The coin module's button text.
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
