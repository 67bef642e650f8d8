/*
 * Runnable that passes one ad request to the config manager's delegate. The delegate field is read
 * when run() executes, not when this object is built.
 */
package com.ads.sdk;

public final class DelegateSetter implements Runnable {
    public final ConfigManager3 configManager;
    public final AdRequest request;

    public DelegateSetter(ConfigManager3 configManager, AdRequest request) {
        this.configManager = configManager;
        this.request = request;
    }

    @Override
    public final void run() {
        this.configManager.delegate.process(this.request);
    }
}
