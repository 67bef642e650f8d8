/*
 * Keeps a config of type T on a worker thread: it loads the cached copy from a file store at
 * startup, then periodically downloads, parses and saves a fresh copy whenever the expiry record
 * reports the cache stale. All store and network work is posted to one handler on the worker
 * looper, so tasks run in the order they are posted.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigManager2<T extends ByteSerializable> implements AdLoader3 {
    public String tag;

    public HandlerThread workerThread;
    public Handler handler;

    public String configKey = "config_key";

    public ConfigSource<T> source;
    public ConfigFileStore<T> configStore;
    public CacheRecord.Expiry cacheRecord;

    public String intervalKey = "interval_key";

    public T config;
    public AtomicBoolean synced = new AtomicBoolean(false);

    // 缓存过期时重新拉取配置，并按配置的间隔重复执行
    public Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            boolean expired = cacheRecord.isExpired();
            if (expired) {
                parseCachedConfig();
            }

            // Removing first keeps at most one pending copy of this task, even if onStart posts it
            // again.
            handler.removeCallbacks(this);
            handler.postDelayed(this, source.getInterval());
        }
    };

    public ObserverRegistry.Observer configListener = new ObserverRegistry.Observer() {

    };

    public ConfigManager2(final String tag, HandlerThread workerThread, ConfigSource<T> source) {
        this.tag = tag;
        this.workerThread = workerThread;
        this.source = source;

        if (handler == null) {
            handler = new Handler(this.workerThread.getLooper());
        }

        // Because this is posted first, store creation and the first load finish before any task
        // later posted by setCallback or onStart.
        handler.post(new Runnable() {
            @Override
            public void run() {
                configStore = new ConfigFileStore<>(ConfigManager2.this.source.getKey(), tag, configKey);
                initialize(); // 解析缓存配置
            }
        });
    }

    public final void initialize() {
        cacheRecord = new CacheRecord.Expiry(source.getKey(), tag, intervalKey, source.getVersion());
        config = configStore.load(source.getParser());

        // getAndSet runs first, so the first call marks synced even when the logger or config is
        // null; e.g. a first load with no cached config means no later call logs here.
        if (!synced.getAndSet(true) && source.getLogger() != null && config != null) {
            source.getLogger().log(0, tag);
        }
    }

    @Override
    public void setCallback(AdCallbacks.Listener callback) {
        // The cast throws ClassCastException if the callback is not a ConfigSource; the file store
        // keeps the key of the source given to the constructor.
        this.source = (ConfigSource<T>) callback;
        // Re-parsing is posted to the worker thread, after the constructor's setup.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialize(); // 重新解析缓存配置
            }
        });
    }

    @Override
    public ConfigSource getCallback() {
        return source;
    }

    @Override
    public T getData() {
        return config;
    }

    @Override
    public void onStart() {
        if (handler == null) {
            handler = new Handler(workerThread.getLooper());
        }

        handler.postDelayed(periodicTask, 0);

        // Removing before adding keeps repeated onStart calls from registering the listener twice.
        ObserverRegistry.getInstance().removeObserver(configListener);
        ObserverRegistry.getInstance().addObserver(configListener);
    }

    public final void parseCachedConfig() {
        byte[] bytes = source.getFetcher().fetch(source.getUrl());
        // A failed or empty download leaves the config and expiry untouched, so the next periodic
        // run tries again.
        if (bytes == null || bytes.length <= 0) {
            if (source.getLogger() != null) {
                source.getLogger().log(1, tag + "sync Config download failed!");
            }
            return;
        }

        T data = source.getParser().parse(bytes);
        // A null parse keeps the previous config and does not refresh the expiry.
        if (data != null) {
            config = data;
            configStore.save(data);
            cacheRecord.refresh();
        }

        if (source.getLogger() != null) {
            if (data != null) {
                source.getLogger().log(0, tag);
            } else {
                source.getLogger().log(2, tag + " sync Config parseConfigBean");
            }
        }
    }
}
