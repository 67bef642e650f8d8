/*
 * Lets an identifier service interface be registered and later unregistered.
 */
package com.ads.sdk;

import android.os.IInterface;

public interface IdSupplierCallback extends IInterface {

    void register(IInterface iIdentifierService);

    void unregister();
}
