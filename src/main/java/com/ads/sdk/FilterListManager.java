package com.ads.sdk;

import android.content.Context;

/**
 * Keeps the application context for the filter lists that the cleaning tools read.
 */
public final class FilterListManager {

    private static final FilterListManager INSTANCE = new FilterListManager();

    public Context context;

    public static FilterListManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
