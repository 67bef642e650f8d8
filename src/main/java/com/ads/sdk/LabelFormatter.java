/*
 * Formats a float between a prefix and a suffix.
 */
package com.ads.sdk;

import java.text.DecimalFormat;

public class LabelFormatter implements ValueFormatter {
    /**
     * The pattern "#.0" keeps one decimal with no leading zero: 3.14 gives "3.1", and 0.5 gives
     * ".5".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.0");

    @Override
    public  String formatWithUnit( String prefix, String suffix, float value) {
        return prefix + decimalFormat.format(value) + suffix;
    }
}
