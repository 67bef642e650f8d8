/*
 * Turns a binder into an OpenIdInterface for the "com.heytap.openid.IOpenID" interface.
 */
package com.bx.adsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class OpenIdStub extends Binder implements OpenIdInterface {

    /**
     * A null binder returns null. A binder in the same process that already implements
     * OpenIdInterface is returned directly, and any other binder is wrapped in an OpenIdProxy for
     * cross-process calls.
     */
    public static OpenIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
        if (localInterface != null && localInterface instanceof OpenIdInterface) {
            return (OpenIdInterface) localInterface;
        }
        return new OpenIdProxy(binder);
    }


}
