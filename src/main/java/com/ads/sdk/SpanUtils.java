package com.ads.sdk;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public final class SpanUtils {
    /**
     * The text with the characters from start to end drawn at proportion times the view's text
     * size: relativeSize("12 %", 4, 0, 2) shows "12" four times as large as " %".
     */
    public static SpannableString relativeSize(String text, float proportion, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
