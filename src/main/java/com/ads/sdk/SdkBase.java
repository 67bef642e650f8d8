/*
 * Abstract base for library-group use whose constructor takes an SdkConfig.
 */
package com.ads.sdk;

import android.support.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class SdkBase {

  public SdkBase(SdkConfig config) {
    new AtomicBoolean(false);
  }
}
