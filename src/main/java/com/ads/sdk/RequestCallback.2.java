package com.ads.sdk;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback for request messages; it may be invoked on any thread.
 */
public interface RequestCallback {
    @AnyThread
    void onMessage(@NonNull RequestCallback.CallbackMessage msg);

    /**
     * The constructor ignores its message, so an instance carries no text.
     */
    public final  class CallbackMessage {
        public CallbackMessage(@Nullable String message) {
        }
    }
}
