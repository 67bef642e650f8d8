/*
 * Turns named byte data into processed bytes and reports a version number.
 */
package com.ads.sdk;

public interface DataCodec {
  byte[] process(String name, byte[] data);
  
  int getVersion();
}
