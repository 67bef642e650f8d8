package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binds a service and reads its ids through a ServiceCallback (ServiceBinder does the binding).
 */
public final class ServiceConnector {

    public interface ServiceCallback {
        Object toInterface(IBinder binder);

        Object queryIds(Object service) throws RemoteException;
    }

    public static Object connect(Context context, Intent intent, final ServiceCallback callback) {
        return ServiceBinder.call(context, intent, new ServiceBinder.BinderOperation<Object, Object>() {
            @Override
            public Object asInterface(IBinder binder) {
                return callback.toInterface(binder);
            }

            @Override
            public Object call(Object service) throws RemoteException {
                return callback.queryIds(service);
            }
        });
    }
}
