package com.ads.sdk;

import android.content.Context;

/**
 * A maker's content provider of the OAID (OaidProvider2 reads nubia's).
 */
public interface IdProvider {

    IdResult getOaid(Context context);

    boolean isSupported(Context context);
}
