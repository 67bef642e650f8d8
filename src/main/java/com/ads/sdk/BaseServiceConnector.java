package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * An OAID reader that binds its maker's service (in packageName) and makes the call the operation
 * names, when that service is installed.
 */
public abstract class BaseServiceConnector<T> implements AdEngine {

    public final String packageName;

    public BaseServiceConnector(String packageName) {
        this.packageName = packageName;
    }

    public abstract ServiceBinder.BinderOperation<T, String> createOperation();

    public abstract Intent createIntent(Context context);

    public boolean isInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String getId(Context context) {
        if (!isInstalled(context)) {
            return null;
        }
        return ServiceBinder.call(context, createIntent(context), createOperation());
    }
}
