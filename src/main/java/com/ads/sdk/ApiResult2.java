/*
 * Holds a response's code, message and typed payload; code starts at -1, so a fresh instance
 * reports failure until 0 is stored.
 */
package com.ads.sdk;

public class ApiResult2<T> {

  public String message;
  public int    code;
  public T      data;

  public ApiResult2() {
    this.code = -1;
  }

  public String getMessage() {
    return this.message;
  }

  /**
   * Accepts the tag and discards it.
   */
  public void setTag(String tag) {
  }

  public int getCode() {
    return this.code;
  }

  public T getData() {
    return this.data;
  }

  public boolean isSuccess() {
    return getCode() == 0;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setData(T data) {
    this.data = data;
  }
}
