package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds a service, makes one call on it and unbinds. It waits up to 2 seconds for the connection,
 * which arrives on the main thread, so it must run on another thread. Null when the service is not
 * there or the call fails.
 */
public final class ServiceBinder {

    public interface BinderOperation<T, R> {
        T asInterface(IBinder binder);

        R call(T service) throws RemoteException;
    }

    public static <T, R> R call(Context context, Intent intent, BinderOperation<T, R> operation) {
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    binders.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return null;
            }
            IBinder binder = binders.poll(2000L, TimeUnit.MILLISECONDS);
            return binder == null ? null : operation.call(operation.asInterface(binder));
        } catch (Throwable e) {
            SdkLog.printError(e);
            return null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
