/*
 * Callback that receives an ApiResult with its request, transport type and whether it came from
 * cache.
 */
package com.bx.adsdk;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ApiResultCallback {

    void onResult(ApiRequest request, Transport.Type type, boolean fromCache, ApiResult apiResult);
}
