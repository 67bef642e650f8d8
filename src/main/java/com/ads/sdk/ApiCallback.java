package com.ads.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * The answer to a request made through ConfigManager.
 */
public interface ApiCallback {

    void onSuccess(@NotNull ApiResponse response);

    void onFailure(int code, @NotNull String msg);
}
