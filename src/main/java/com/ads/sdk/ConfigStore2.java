/*
 * Read-only lookup of config items by code, plus their keys.
 */
package com.ads.sdk;

import java.util.Set;

public interface ConfigStore2 {
    ConfigItem getItem(String configCode);
    Set<String> getKeys();
}
