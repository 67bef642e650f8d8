/*
 * Stores single strings and string arrays in Android SharedPreferences. getPreferences picks the
 * file for each key: "device_id" goes to the file named at construction, and every other key goes
 * to a fixed file. Arrays are saved as one newline-joined string and split again on read. Writes
 * use apply, so they are queued rather than finished when the call returns.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsIdStore extends StringStore {

  public final SharedPreferences openUdidPrefs;
  public final SharedPreferences defaultPrefs;

  @Override
  public String[] getArray(String key) {
    // Missing and empty values both come back as null rather than an empty array.
    String udid = getPreferences(key).getString(key, null);
    if (TextUtils.isEmpty(udid)) {
      return null;
    }
    // For example, "a\nb" yields {"a", "b"}.
    return udid.split("\n");
  }

  @Override
  public void put(String key, String value) {
    // Empty or null values are ignored rather than clearing the key; use remove to delete.
    if (TextUtils.isEmpty(value)) {
      return;
    }
    SharedPreferences.Editor edit = getPreferences(key).edit();
    edit.putString(key, value);
    edit.apply();
  }

  @Override
  public String get(String key) {
    return getPreferences(key).getString(key, null);
  }

  @Override
  public void putArray(String key, String[] strArr) {
    if (key == null || strArr == null) {
      return;
    }
    // For example, {"a", "b"} becomes "a\nb"; an empty array joins to "" and nothing is written.
    String join = TextUtils.join("\n", strArr);
    if (TextUtils.isEmpty(join)) {
      return;
    }
    SharedPreferences.Editor edit = getPreferences(key).edit();
    edit.putString(key, join);
    edit.apply();
  }

  public SharedPrefsIdStore(Context context, String str) {
    if (context == null) {
      throw new IllegalArgumentException("context can't be null");
    }
    // Mode 0 is Context.MODE_PRIVATE, used for both files.
    this.openUdidPrefs = context.getSharedPreferences("snssdk_openudid", 0);
    this.defaultPrefs = context.getSharedPreferences(str, 0);
  }

  @Override
  public void remove(String key) {
    SharedPreferences preferences = getPreferences(key);
    // The preferences are edited only when the key exists; the superclass remove runs either way.
    if (preferences != null && preferences.contains(key)) {
      SharedPreferences.Editor edit = getPreferences(key).edit();
      edit.remove(key).apply();
    }
    super.remove(key);
  }

  // "device_id" lives in the named preferences, every other key in the openudid ones
  public final SharedPreferences getPreferences(String str) {
    return "device_id".equals(str) ? this.defaultPrefs : this.openUdidPrefs;
  }
}
