package com.ads.sdk;

/**
 * The app's event bus: subscribers mark their handlers with greenrobot's @Subscribe, and every
 * call is handed on to the default greenrobot EventBus.
 */
public final class Scheduler2 {

    private static final Scheduler2 INSTANCE = new Scheduler2();

    public static Scheduler2 getInstance() {
        return INSTANCE;
    }

    private org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public void register(Object subscriber) {
        bus().register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    public void post(Object event) {
        bus().post(event);
    }

    public void postSticky(Object event) {
        bus().postSticky(event);
    }
}
