package com.bx.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Pair;

import com.ads.sdk.IdentifierReader;
import com.ads.sdk.SdkLogger;

/**
 * The connection of HuaweiIdConnector: reads the ids from Huawei's service (IdentifierReader) and
 * ends the connector's wait.
 */
public final class HuaweiServiceConnection implements ServiceConnection {

    public final HuaweiIdConnector connector;

    public HuaweiServiceConnection(HuaweiIdConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        // the service answers from its own thread, so the calls leave the main thread
        new Thread(() -> {
            try {
                IdentifierReader reader = new IdentifierReader();
                final Pair<?, ?> ids = (Pair<?, ?>) reader.queryIds(reader.toInterface(service));
                if (ids != null) {
                    HuaweiIdConnector.setIdSupplier(connector, new IdSupplier() {
                        @Override
                        public String getOaid() {
                            return (String) ids.first;
                        }

                        @Override
                        public boolean isLimited() {
                            return Boolean.TRUE.equals(ids.second);
                        }
                    });
                }
            } catch (Throwable e) {
                SdkLogger.printError(e);
            }
            HuaweiIdConnector.getLatch(connector).countDown();
        }, "hms-oaid").start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
