/*
 * Construction builds a map but keeps no reference to it.
 */
package com.ads.sdk;

import android.support.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ChronologyCache {
  public ChronologyCache() {
    new HashMap<>();
  }

}
