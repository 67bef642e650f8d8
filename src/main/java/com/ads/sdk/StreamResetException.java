/*
 * IOException for a reset stream; keeps its ErrorCode, also placed in the message.
 */
package com.ads.sdk;

import java.io.IOException;

public final class StreamResetException extends IOException {
  public final ErrorCode errorCode;

  public StreamResetException(ErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
