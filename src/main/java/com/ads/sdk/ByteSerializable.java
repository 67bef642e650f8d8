package com.ads.sdk;

/**
 * A config that can be written as bytes; BytesParser reads the same bytes back.
 */
public interface ByteSerializable {
    byte[] toBytes();
}
