/*
 * Single-method callback that hands a non-null RequestListener to onResult.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface ResultListener2 {
    void onResult(@NonNull RequestListener requestListener);
}
