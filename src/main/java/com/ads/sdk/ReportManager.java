package com.ads.sdk;

import android.content.Context;

/**
 * Start of the earning SDK: keeps the context and the host's report provider in AppGlobals, where
 * the task store reads them.
 */
public final class ReportManager {

    public static void initialize(Context context, ReportProvider reportProvider) {
        AppGlobals.Companion.setContext(context.getApplicationContext());
        AppGlobals.Companion.setSReportProvider(reportProvider);
    }
}
