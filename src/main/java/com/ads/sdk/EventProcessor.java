/*
 * Forwards events to a handler created lazily by the subclass; any Throwable from creation or
 * processing is logged, not thrown.
 */
package com.ads.sdk;

public abstract class EventProcessor {

    public volatile EventHandler handler;

    public final void process(AdRequest event) {
        try {
            // lazy create handler
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        handler = createHandler();
                        // A null handler drops this event and leaves the field null, so the next
                        // call tries createHandler again.
                        if (handler == null) {
                            return;
                        }
                    }
                }
            }

            handler.process(event);

        } catch (Throwable throwable) {
            AdLog.error("efs.processor", "log handle error", throwable);
        }
    }

    public abstract EventHandler createHandler();
}
