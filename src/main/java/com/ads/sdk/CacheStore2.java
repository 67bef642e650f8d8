/*
 * Keeps per-type count maps and timestamps in memory and falls back to ConfigStore values when a
 * type has nothing local. Reads go through getCountMap and getTime, which prefer the local maps.
 * putCount starts a type with no local map from whatever getCountMap returns, or a new map if that
 * is null, then stores it locally.
 */
package com.ads.sdk;

import java.util.HashMap;

public abstract class CacheStore2 implements CacheSource {
  public HashMap<String, Long> timestamps;
  public HashMap<String, HashMap<String, Integer>> counts;
  
  public CacheStore2() {
    this.timestamps = new HashMap<>();
    this.counts = new HashMap<>();
  }
  
  // Falls back to the stored configuration when nothing is cached locally.
  public HashMap<String, Integer> getCountMap(String type) {
    HashMap<String, Integer> hashMap = getLocalCountMap(type);
    HashMap<String, Integer> result = hashMap;
    if (hashMap == null)
      result = ConfigStore.getConfigCountMap(type); 
    return result;
  }

  /**
   * If recordTime was never called for the type, the ConfigStore time is returned instead.
   */
  public long getTime(String type) {
    Long l = getTimestamp(type);
    if (l == null)
      return ConfigStore.getConfigTime(type); 
    return l.longValue();
  }

  /**
   * After removal, getCountMap returns the ConfigStore map again for this type.
   */
  public void removeCounts(String type) {
    counts.remove(type);
  }
  
  public void putCount(String type, String name, int count) {
    HashMap<String, Integer> hashMap = this.counts.get(type);
    if (hashMap != null) {
      hashMap.put(name, Integer.valueOf(count));
    } else {
      // No local map exists here, so this yields the ConfigStore map. Later putCount calls for the
      // type update it in place.
      hashMap = getCountMap(type);
      HashMap<String, Integer> map = hashMap;
      if (hashMap == null)
        map = new HashMap<>(); 
      map.put(name, Integer.valueOf(count));
      this.counts.put(type, map);
    } 
  }

  public void recordTime(String type) {
    this.timestamps.put(type, Long.valueOf(System.currentTimeMillis()));
  }
  
  public Long getTimestamp(String type) {
    return this.timestamps.get(type);
  }
  
  public HashMap<String, Integer> getLocalCountMap(String type) {
    return this.counts.get(type);
  }
}
