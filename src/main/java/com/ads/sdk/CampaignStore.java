/*
 * Keeps the campaign user ID, app key and secret key in static fields backed by shared
 * preferences. Each getter loads its preference while the cached field is null or empty. Each
 * setter updates the field and writes the new value through to preferences.
 */
package com.ads.sdk;

import android.text.TextUtils;

public class CampaignStore {
    public static String userId;
    public static String appKey;
    public static String secretKey;

    public static String getUserId(){
        // The preference is read again on every call while the field stays null or empty, for
        // example before any setter has run in this process.
        if (TextUtils.isEmpty(userId)){
            userId = SharedPrefs.getInstance(AdSdk.getContext()).getString("bx_campaign_user_id");
        }
        return userId;
    }

    public static void setUserId(String value){
        userId = value;
        SharedPrefs.getInstance(AdSdk.getContext()).putString("bx_campaign_user_id",value);
    }

    public static String getAppKey(){
        if (TextUtils.isEmpty(appKey)){
            appKey = SharedPrefs.getInstance(AdSdk.getContext()).getString("bx_campaign_app_key");
        }
        return appKey;
    }

    public static void setAppKey(String value){
        appKey = value;
        SharedPrefs.getInstance(AdSdk.getContext()).putString("bx_campaign_app_key",value);
    }

    public static String getSecretKey(){
        if (TextUtils.isEmpty(secretKey)){
            secretKey = SharedPrefs.getInstance(AdSdk.getContext()).getString("bx_campaign_secret_key");
        }
        return secretKey;
    }

    public static void setSecretKey(String value){
        secretKey = value;
        SharedPrefs.getInstance(AdSdk.getContext()).putString("bx_campaign_secret_key",value);
    }
}
