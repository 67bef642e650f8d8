package com.zyt.mediation.cache;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The state of each adapter request (by the adapter object): timed out, or finished. A request
 * that timed out and answers later is not retried.
 */
public class AdapterTimeoutUtils {

    public static final Map<Object, Boolean> timedOut = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    public static boolean isTimeout(Object request) {
        return request != null && Boolean.TRUE.equals(timedOut.get(request));
    }

    public static void requestAdTimeout(Object request) {
        if (request != null) {
            timedOut.put(request, true);
        }
    }

    public static void requestAdFinish(Object request) {
        if (request != null) {
            timedOut.remove(request);
        }
    }
}
