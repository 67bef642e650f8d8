/*
 * Reads the version control config stored as JSON under key_version_control in ConfigStore, parses
 * it with Gson, and returns null on any failure.
 */
package com.ads.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.cyrelor.word.bean.VersionControlBean;

public class VersionConfigLoader {

    /**
     * The context is ignored; this overload only delegates.
     */
    public static VersionControlBean getConfig(Context context) {
        return getConfig();
    }

    /**
     * 获取控制版本配置
     */
    public static VersionControlBean getConfig() {
        try {
            String key = "key_version_control";
            String value = ConfigStore
                    .getInstance()
                    .getString(key, null);
            // When nothing is stored, Gson receives null and returns null, so callers get null
            // here as well.
            VersionControlBean bean = new Gson().fromJson(value, VersionControlBean.class);
            return bean;
        } catch (Exception e) {
            Logger2.logError("getConfig error  = " + e.getMessage());
        }
        return null;
    }
}
