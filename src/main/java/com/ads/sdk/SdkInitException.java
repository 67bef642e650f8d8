/*
 * Unchecked exception for initialization failures. With a cause, the message becomes "Exception
 * while initializing " + message + ": " + cause.
 */
package com.ads.sdk;

public class SdkInitException extends RuntimeException {
  public Throwable cause;

  public SdkInitException(String message, Throwable cause) {
    super(cause != null ? "Exception while initializing " + message + ": " + cause : message);
    this.cause = cause;
  }

  /**
   * Returns the cause passed to the constructor, which may be null.
   */
  @Override
  public Throwable getCause() {
    return cause;
  }
}
