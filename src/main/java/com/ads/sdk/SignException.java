/*
 * Checked exception that can carry a SignInfo; only the SignInfo constructor sets it, and the
 * others leave it null.
 */
package com.ads.sdk;

public class SignException extends Exception {
  public final SignInfo info;

  public SignException() {
    this.info = null;
  }

  public SignException(SignInfo info) {
    this.info = info;
  }

  public SignException(Throwable th) {
    super(th);
    this.info = null;
  }

  public void setRetryDelay(long delayMillis) {
  }
}
