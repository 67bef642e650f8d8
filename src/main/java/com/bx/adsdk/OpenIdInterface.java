package com.bx.adsdk;

import com.ads.sdk.OpenIdService;

/**
 * The OPPO/HeyTap open id service ("com.heytap.openid.IOpenID") as its binder gives it.
 */
public interface OpenIdInterface extends OpenIdService {
}
