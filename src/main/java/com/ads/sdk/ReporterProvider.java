/*
 * Lets callers obtain a Reporter without knowing how it is created.
 */
package com.ads.sdk;

public interface ReporterProvider {

    Reporter getReporter();
}
