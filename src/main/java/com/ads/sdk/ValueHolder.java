/*
 * A mutable public box holding one value of type T.
 */
package com.ads.sdk;

/**
 * Holds a value.
 */
public class ValueHolder<T> {
  public T value;

  public ValueHolder(int id, T value) {
    this.value = value;
  }
}
