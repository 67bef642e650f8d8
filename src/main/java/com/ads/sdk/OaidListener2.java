/*
 * Callback that receives the result of an OAID lookup and may run on any thread; the wrapped oaid
 * value may be null.
 */
package com.ads.sdk;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OaidListener2 {
    @AnyThread
    void onOaidLoaded(@NonNull OaidInfo oaidInfo);

    final class OaidInfo {
        @Nullable public final String oaid;

        public OaidInfo(@Nullable String oaid) {
            this.oaid = oaid;
        }
    }
}
