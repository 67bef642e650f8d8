/*
 * Receives a text message through its single onMessage method.
 */
package com.ads.sdk;

public interface ReportCallback {
  void onMessage(String msg);

}
