/*
 * Media item that carries switch settings: enabled, auto-refresh, offline and force-reload flags
 * plus a long time value. Each of these public fields also has a plain getter and setter.
 */
package com.ads.sdk;

public class SwitchConfig extends MediaItem {

  public boolean enabled;
  public boolean autoRefresh;
  public long timeMillis;

  public boolean isOffline() {
    return offline;
  }

  public void setOffline(boolean offline) {
    this.offline = offline;
  }

  public boolean offline;

  public boolean forceReload;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setAutoRefresh(boolean autoRefresh) {
    this.autoRefresh = autoRefresh;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isAutoRefresh() {
    return autoRefresh;
  }

  public long getTimeMillis() {
    return timeMillis;
  }

  public void setTimeMillis(long timeMillis) {
    this.timeMillis = timeMillis;
  }

  public boolean isForceReload() {
    return forceReload;
  }

  public void setForceReload(boolean forceReload) {
    this.forceReload = forceReload;
  }
}
