/*
 * Shows toast messages with the context from ContextHolder, either centered on screen or at the
 * default position.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showShortCentered(String s) {

        @SuppressLint("ShowToast") Toast toast = Toast.makeText(ContextHolder.get(), s, Toast.LENGTH_SHORT);

        // Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public static void showLongCentered(String s) {

        @SuppressLint("ShowToast") Toast toast = Toast.makeText(ContextHolder.get(), s, Toast.LENGTH_LONG);

        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public static void showShort(String s) {
        // Appending an empty string turns a null argument into the text "null".
        @SuppressLint("ShowToast") Toast toast = Toast.makeText(ContextHolder.get(), s + "", Toast.LENGTH_SHORT);
        toast.show();
    }
}
