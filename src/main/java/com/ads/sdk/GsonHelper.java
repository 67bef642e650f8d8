/*
 * Keeps one shared Gson instance, created when the holder class is first used, and serializes any
 * object to a JSON string through it.
 */
package com.ads.sdk;

import com.google.gson.Gson;

public class GsonHelper {
    public Gson gson;
    public GsonHelper() {
        gson = new Gson();
    }

    public static class SingletonHolder {
        public static GsonHelper INSTANCE = new GsonHelper();

        public static GsonHelper getInstance() {
            return INSTANCE;
        }
    }

    public static GsonHelper getInstance() {
        return GsonHelper.SingletonHolder.getInstance();
    }

    public String toJson(Object obj){
        return gson.toJson(obj);
    }
}
