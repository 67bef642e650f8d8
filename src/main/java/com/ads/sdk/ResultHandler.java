/*
 * Splits one loader result into two outcomes: a null loader or one whose success flag is false
 * goes to onFailure, which may therefore receive null.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ResultHandler implements ResultCallback2<AdLoader2> {
    public abstract void onFailure(@Nullable AdLoader2 adLoader);
    public abstract void onSuccess(@NonNull AdLoader2 adLoader);

    @Override
    public void onResult(@Nullable AdLoader2 adLoader) {
        if (adLoader != null && adLoader.success) {
            onSuccess(adLoader);
        } else {
            onFailure(adLoader);
        }
    }
}
