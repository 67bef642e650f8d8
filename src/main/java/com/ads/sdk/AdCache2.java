/*
 * Process-wide registry that keys cached NativerAdResponse objects and TextCallback listeners by
 * string; a caller stores a callback under a key and later fires it through dispatchCallback.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;

import com.zyt.mediation.NativerAdResponse;

import java.util.HashMap;
import java.util.Map;

public class AdCache2 {

    public Map<String, NativerAdResponse> responseMap = new HashMap<String, NativerAdResponse>();// 广告数据缓存
    public Map<String, TextCallback> callbackMap = new HashMap<String, TextCallback>();//结果回调

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AdCache2 INSTANCE = new AdCache2();

        public static AdCache2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取实例
     *
     * @return AdCache2
     */
    public static AdCache2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public void removeResponse(String key) {
        responseMap.remove(key);
    }

    public void putResponse(String key, NativerAdResponse response) {
        responseMap.put(key, response);
    }

    /**
     * Only type 4 reaches a callback; any other type builds the event and drops it. The event's
     * text goes to the key's callback, exceptions from it are swallowed, and the callback stays
     * registered.
     */
    public void dispatchCallback(int type, String key) {
        AdEventArgs args = new AdEventArgs();
        args.setType(type);
        if (type == 4) {
            TextCallback callback = callbackMap.get(key);
            if (callback != null) {
                try {
                    callback.onText(args.toText());
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    public void putCallback(String key, TextCallback callback) {
        callbackMap.put(key, callback);
    }

    public boolean hasResponse(String key) {
        return responseMap.containsKey(key);
    }


}
