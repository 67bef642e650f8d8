package com.ads.sdk;

/**
 * What the host app hands the earning SDK at its start, kept in AppGlobals.sReportProvider.
 */
public interface ReportProvider {
}
