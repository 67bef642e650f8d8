/*
 * Printer that discards every line given to println.
 */
package com.ads.sdk;

import android.util.Printer;

public final class SdkPrinter implements Printer {

    @Override
    public void println(String x) {
    }
}
