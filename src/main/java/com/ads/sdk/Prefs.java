/*
 * Static helpers for one private SharedPreferences file named "pref_utils", fetched through
 * ContextHolder.get() on every call. Writes use apply, except remove, which uses commit. Getters
 * without a default fall back to -1 for int and long, null for String and false for boolean.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
  private static final String UTILS_PREF_DB_NAME = "pref_utils";

  public static void putInt(String key, int value) {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    // apply queues the disk write and returns without waiting; later reads in the same process
    // already see the new value.
    editor.apply();
  }

  public static int getInt(String key) {
    // A stored -1 cannot be told apart from a missing key.
    return getIntOrDefault(key, -1);
  }

  public static int getIntOrDefault(String key, int defaultValue) {
    return ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
  }

  public static void putString(String key, String value) {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static void remove(String key) {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).edit();
    editor.remove(key);
    // commit writes synchronously and blocks the calling thread until it finishes; its boolean
    // result is ignored.
    editor.commit();
  }

  public static String getString(String key) {
    // Returns null when the key is missing.
    return getStringOrDefault(key, null);
  }

  public static String getStringOrDefault(String key, String defaultValue) {
    return ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
  }

  public static void putLong(String key, long value) {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).edit();
    editor.putLong(key, value);
    editor.apply();
  }

  public static long getLong(String key) {
    return getLongOrDefault(key, -1L);
  }

  public static long getLongOrDefault(String key, long defaultValue) {
    return ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
  }

  public static void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = ContextHolder.get().getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  public static boolean getBoolean(String key) {
    return getBooleanOrDefault(key, false);
  }

  /**
   * Takes an explicit Context, so it works without ContextHolder; getBooleanOrDefault routes
   * through it.
   */
  public static boolean readBoolean(Context context, String key, boolean defaultValue){
    return context.getSharedPreferences(UTILS_PREF_DB_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
  }
      
  public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
    return readBoolean(ContextHolder.get(),key,defaultValue);
  }

}
