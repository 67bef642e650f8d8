/*
 * Holds the SDK's access token, user id and user type, cached in a PreferenceStore named
 * DPSdk-token. loadLocalToken reads the cached values and either reports success directly or calls
 * fetchToken. On success, fetchToken's server callback writes the new values to both the fields
 * and the preferences. Every outcome ends in applyTokenState, which reports that init is complete
 * and starts a sync.
 */
package com.ads.sdk;

import android.text.TextUtils;

public class UserSession {

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public static volatile UserSession instance;
    public String token;
    public String userId;
    public long tokenExpireTime;
    public PreferenceStore prefs;
    public int userType;
    /**
     * Allows fetchToken one retry after error code 1; loadLocalToken resets it.
     */
    public int retryCount = 0;


    public UserSession() {
        prefs = PreferenceStore.getInstance("DPSdk-token");
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public int getUserType() {
        return userType;
    }

    public void loadLocalToken() {
        retryCount = 0;
        String localToken = prefs.getString("tk", null);
        long expireTime = prefs.getLong("ti", 0L);
        userId = prefs.getString("uid");
        userType = prefs.getInt("ut");
        // The cached token is adopted only if it is present and not yet expired.
        if (!TextUtils.isEmpty(localToken) && expireTime >= System.currentTimeMillis()) {
            this.token = localToken;
            this.tokenExpireTime = expireTime;
        }
        // Refetches when the token is missing or expires within seven days (604,800,000 ms); a
        // token with three days left stays in the fields while a new one is requested.
        if (TextUtils.isEmpty(localToken) || expireTime - 7 * 24 * 60 * 60 * 1000L <= System.currentTimeMillis()) {
            fetchToken();
        } else {
            AdLog2.info("TokenHelper", "token success from local");
            applyTokenState(true);
        }
    }

    public void fetchToken() {
        AdFacade.getInstance().requestToken(new Callback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse response) {
                AdLog2.info("TokenHelper", "token success from server");
                TimedEntry data = response.getData();

                setToken(data.getKey());
                // The server timestamp is in seconds; for example, 86400 gives an expiry one day
                // from now.
                setTokenExpireTime(System.currentTimeMillis() + data.getTimestamp() * 1000L);
                setUserId(data.getValue());
                setUserType(data.getCount());

                getPrefs().putString2("tk", getToken());
                getPrefs().putLong2("ti", getTokenExpireTime());
                getPrefs().putString2("uid", getUserId());
                getPrefs().putInt2("ut", getUserType());

                setTokenState(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLog2.info("TokenHelper", "token failure: " + errorCode + ", " + errorMsg);
                // Only error code 1 is retried, and only once: retryCount goes from 0 to 1, and a
                // second failure reports false.
                if (errorCode == 1 && getRetryCount() < 1) {
                    incrementRetryCount();
                    fetchToken();
                    return;
                }
                setTokenState(false);
            }
        });
    }


    private int incrementRetryCount() {
        return retryCount++;
    }

    private int getRetryCount() {
        return retryCount;
    }

    private String setToken(String newToken) {
        token = newToken;
        return newToken;
    }

    private long setTokenExpireTime(long expireTime) {
        tokenExpireTime = expireTime;
        return expireTime;
    }

    private String setUserId(String newUserId) {
        userId = newUserId;
        return newUserId;
    }

    private int setUserType(int newUserType) {
        userType = newUserType;
        return newUserType;
    }

    private void setTokenState(boolean success) {
        applyTokenState(success);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    long getTokenExpireTime() {
        return tokenExpireTime;
    }

    PreferenceStore getPrefs() {
        return prefs;
    }

    /**
     * Runs after both success and failure, so a sync starts whatever the outcome.
     */
    public final void applyTokenState(boolean success) {
        DpSdkInitHelper.notifyInitComplete(success);
        SyncManager.getInstance().sync();
    }
}
