package com.ads.sdk;

import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the user id of the header, and tells the handlers that follow the header (the engine's)
 * when it changed, so the buffered events are flushed.
 */
public class HeaderStoreImpl {

    public final ConfigHolder header;
    public final UpdateListeners listeners = new UpdateListeners();

    public HeaderStoreImpl(ConfigHolder header) {
        this.header = header;
    }

    public void storeUserId(Context context, String userId) {
        header.dataStore.sharedPrefs.edit().putString("user_unique_id", userId).apply();
        if (header.updateValue("user_unique_id", userId)) {
            listeners.notifyUpdate();
        }
    }

    public static final class UpdateListeners {
        public final List<Handler> handlers = new CopyOnWriteArrayList<>();

        public void registerOnUpdateListener(Handler handler) {
            handlers.add(handler);
        }

        public void notifyUpdate() {
            for (Handler handler : handlers) {
                handler.sendEmptyMessage(4);
            }
        }
    }
}
