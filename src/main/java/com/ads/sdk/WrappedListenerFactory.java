/*
 * Gives OkHttp one fixed EventListener for every call: create returns the listener passed at
 * construction.
 */
package com.ads.sdk;

import okhttp3.Call;
import okhttp3.EventListener;

public final class WrappedListenerFactory implements EventListener.Factory
{
    /**
     * The same instance is handed out for each call, so it receives events from all of them.
     */
    private final EventListener listener;

    public WrappedListenerFactory(EventListener delegate)
    {
      this.listener = delegate;
    }

    @Override
    public final EventListener create(Call call)
    {
      EventListener eventListener = this.listener;
      // A null call throws NullPointerException with the message "call".
      java.util.Objects.requireNonNull(call, "call");
      return eventListener;
    }
}
