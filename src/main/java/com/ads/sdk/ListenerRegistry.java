/*
 * A process-wide singleton that holds a listener dispatcher and a list of ad-loader callbacks.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public ListenerDispatcher dispatcher = ListenerDispatchers.create();
    public List<ResultCallback2<AdLoader2>> listeners = new ArrayList<>(1);

    public static ListenerRegistry getInstance() { return Holder.get(); }



    /**
     * Returns a shallow copy, so callers can iterate while the live list changes.
     */
    public List<ResultCallback2<AdLoader2>> getListeners() { return new ArrayList<ResultCallback2<AdLoader2>>(listeners); }

    public ListenerDispatcher getDispatcher() { return dispatcher; }

    /**
     * The nested holder creates INSTANCE during class initialization on the first get, which the
     * JVM serializes across threads.
     */
    public static class Holder {

        public static final ListenerRegistry INSTANCE = new ListenerRegistry();

        public static ListenerRegistry get() { return INSTANCE; }
    }
}
