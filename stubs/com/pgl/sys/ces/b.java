// Stand-in for Pangle's security SDK (com.pgl.sys.ces, not served by any registry). a() starts it
// for an app id with the device details the app hands it (SdkCallback) and returns its client; e()
// gives those details back, null before a start. The client keeps what the app sets and sends
// nothing.
package com.pgl.sys.ces;

import android.content.Context;

import com.ads.sdk.SdkCallback;
import com.ads.sdk.SdkClient;

import java.util.HashMap;

public class b {

    static volatile SdkCallback info;
    static volatile Client client;

    public static synchronized SdkClient a(Context context, String appId, int callbackTypes, SdkCallback sdkInfo) {
        info = sdkInfo;
        if (client == null) {
            client = new Client(appId);
        }
        return client;
    }

    public static SdkCallback e() {
        return info;
    }

    static final class Client implements SdkClient {
        final String appId;
        String sid;
        String lang;
        final HashMap<String, Object> custom = new HashMap<>();

        Client(String appId) {
            this.appId = appId;
        }

        @Override
        public String onEvent() {
            return "";
        }

        @Override
        public String pullVer(String oid) {
            return "";
        }

        @Override
        public String pullSg() {
            return "";
        }

        @Override
        public void reportNow(String str) {
        }

        @Override
        public void setParams(String sid, String lang) {
            this.sid = sid;
            this.lang = lang;
        }

        @Override
        public void setCustomInfo(HashMap<String, Object> ex) {
            if (ex != null) {
                custom.putAll(ex);
            }
        }
    }
}
