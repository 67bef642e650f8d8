/*
 * Carries the outcome of a request: either a result with an optional cache entry, or a
 * SignException. isSuccess tells the two apart. The static factories pick the matching
 * constructor, and the nested listener interfaces deliver each case to callers.
 */
package com.ads.sdk;

import androidx.annotation.Nullable;

public class ResponseResult<T> {

            @Nullable
            public final T result;

            /**
             * Holds the cache entry given to the success constructor, despite the field name; it
             * is null for errors.
             */
            @Nullable
            public final NetworkConfig.ConfigEntry networkError;

            @Nullable
            public final SignException volleyError;

            public boolean isRetained = false;

            public interface SuccessListener<T> {
                void onResponse(T response);
            }

            public interface ErrorListener {
                void onErrorResponse(SignException error);
            }

            public static <T> ResponseResult<T> success(@Nullable T result, @Nullable NetworkConfig.ConfigEntry cacheEntry) {
                return new ResponseResult<>(result, cacheEntry);
            }

            public static <T> ResponseResult<T> error(SignException error) {
                return new ResponseResult<>(error);
            }

            public ResponseResult(@Nullable T result, @Nullable NetworkConfig.ConfigEntry cacheEntry) {
                this.result = result;
                this.networkError = cacheEntry;
                this.volleyError = null;
            }

            /**
             * An error result always has a null result and a null cache entry.
             */
            public ResponseResult(SignException error) {
                this.result = null;
                this.networkError = null;
                this.volleyError = error;
            }

            public boolean isSuccess() {
                // Success means only that no error is set, so a success carrying a null result
                // still counts.
                return volleyError == null;
            }
        }
