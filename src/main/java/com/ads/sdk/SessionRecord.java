package com.ads.sdk;

import java.util.List;

public class SessionRecord extends EventSession {

  /**
   * Counter persisted under the key returned by getSecret()
   */
  public long count3 = 0;

  public SessionRecord(String first, String second) {
    super(first, second);
  }

  public SessionRecord setParent(EventSession parent) {
    return this;
  }

  /**
   * The persisted count is reloaded and the incremented value stored before signing, so the
   * signature sees the new count.
   */
  @Override public String sign() {
    syncCount();
    increment();

    return SignatureBuilder.build(this);
  }

  public SessionRecord setTracks(List<TrackingRecord> tracks) {
    return this;
  }

  public void increment() {
    count3++;
    AdStaticsPrefs.putLongValue(getSecret(), count3);
  }

  public long syncCount() {
    long count = AdStaticsPrefs.getLongValue(getSecret());
    count3 = count;
    return count3;
  }
}
