/*
 * Declares one operation that maps a byte array and a chunk size to a new byte array.
 */
package com.ads.sdk;

public interface ByteTransformer {
  byte[] transform(byte[] message, int chunkSize);
}
