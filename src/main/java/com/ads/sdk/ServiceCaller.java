/*
 * Binds to an Android service, waits on a background thread until it connects, runs one operation
 * on its interface and then unbinds. execute hands the shared latch and the operation to a
 * BlockingConnection. The connection's callback converts the binder with asInterface and counts
 * the latch down, which releases the waiting thread to call operation.call on the stored service.
 * Every failure along the way is printed and yields null, as does calling execute on the main
 * thread.
 */
package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

public final class ServiceCaller<SERVICE, RESULT> {
    public final CountDownLatch latch;
    public final Context context;
    public final Intent intent;
    public final BinderOperation<SERVICE, RESULT> operation;

    public ServiceCaller(Context context, Intent intent, BinderOperation<SERVICE, RESULT> operation) {
        this.context = context;
        this.intent = intent;
        this.operation = operation;
        // A count of one means the first connect or disconnect callback releases the thread
        // waiting in execute.
        this.latch = new CountDownLatch(1);

    }

    public RESULT execute() {
        BlockingConnection connection;
        // Blocks until the service connects, so it is never run on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return null;
        }
        try {
            connection = new BlockingConnection(latch, this.operation);
            // A false return means no binding was made, yet the connection is still unbound before
            // null is returned.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                unbind(connection);
                return null;
            }
            // Waits with no timeout, so this returns only after a connection callback counts down.
            latch.await();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        try {
            return operation.call(connection.service);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs whether call succeeds or throws, so the service is unbound once the result is
            // taken.
            unbind(connection);
        }
        return null;
    }

    /**
     * Prints and ignores any error from unbindService, so cleanup never throws to the caller.
     */
    public final void unbind(@Nullable BlockingConnection connection) {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public interface BinderOperation<T, RESULT> {
        T asInterface(IBinder binder);

        RESULT call(T source) throws RemoteException;
    }

    public class BlockingConnection implements ServiceConnection {

        @Nullable
        public SERVICE service;
        public final CountDownLatch latch;
        public final BinderOperation<SERVICE, RESULT> operation;

        public BlockingConnection(CountDownLatch latch, BinderOperation<SERVICE, RESULT> operation) {
            this.latch = latch;
            this.operation = operation;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtil.log(LogTag.TAG, "ServiceBlockBinder#onServiceConnected " + name);
            try {
                this.service = operation.asInterface(service);
            } catch (Throwable exception) {
                exception.printStackTrace();
                LogUtil.log(LogTag.TAG, "ServiceBlockBinder#onServiceConnected", exception);
            } finally {
                try {
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.log(LogTag.TAG, "ServiceBlockBinder#onServiceDisconnected" + name);
            // Also counts down, so a disconnect cannot leave execute waiting; service keeps
            // whatever value it already had.
            try {
                latch.countDown();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
