/*
 * Holds, in final fields, a list of config items, a delimiter, a ratio and two strings; its hash
 * is built from the delimiter, key and label.
 */
package com.ads.sdk;

import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfigEntry {

  /**
   * Folds the three inputs with multiplier 31, giving 31*31*delim + 31*path.hashCode() +
   * normalizedLocation.hashCode(), with int overflow wrapping.
   */
  public static int hashKey(char delim, String path, String normalizedLocation) {
    int hash = 0;
    hash = 31 * hash + ((int) delim);
    hash = 31 * hash + path.hashCode();
    hash = 31 * hash + normalizedLocation.hashCode();
    return hash;
  }

  public ConfigEntry(List<ConfigItem> configItems, char delimiter,
                     double fractionLength, double sampleRate, String path, String location) {
    items = configItems;
    this.delimiter = delimiter;
    ratio = sampleRate;
    this.label = path;
    this.key = location;
  }

  @Override
  public int hashCode() {
    // Entries with equal delimiter, key and label always share a hash.
    return ConfigEntry.hashKey(delimiter, key, label);
  }

  public double getRatio() {
    return ratio;
  }

  public List<ConfigItem> getItems() {
    return items;
  }

  public final List<ConfigItem> items;

  public final char delimiter;

  public final double ratio;

  public final String label;

  public final String key;

}
