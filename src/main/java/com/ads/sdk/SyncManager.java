package com.ads.sdk;

/**
 * Once the SDK holds its access token: fetches the content settings (channels, colours, ad
 * positions, video decoding).
 */
public final class SyncManager {

    public static final SyncManager instance = new SyncManager();

    public SettingPresenter presenter;

    public static SyncManager getInstance() {
        return instance;
    }

    public void sync() {
        if (presenter == null) {
            presenter = new SettingPresenter(SettingStore.getInstance());
        }
        presenter.requestSettings();
    }
}
