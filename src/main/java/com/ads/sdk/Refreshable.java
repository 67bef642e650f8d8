/*
 * Declares a single method returning a refreshed string, annotated as never null.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

public interface Refreshable {
    @NonNull
    String refresh();
}
