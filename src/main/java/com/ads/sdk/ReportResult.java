package com.ads.sdk;

/**
 * Result of a content report: the server's code and message; code 0 is success.
 */
public class ReportResult extends ApiResult2<Object> {
}
