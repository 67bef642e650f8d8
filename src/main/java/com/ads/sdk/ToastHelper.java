package com.ads.sdk;

import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public final class ToastHelper {

    public static void show(String msg) {
        Toast.makeText(ContextHolder.get(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String msg) {
        show(msg);
    }
}
