/*
 * Mutable, serializable int holder whose toString gives the bare number.
 */
package com.ads.sdk;

import java.io.Serializable;

public final class IntValue implements Serializable {

  public int value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
