/*
 * Parses a byte array into a ByteSerializable value, or creates an empty one.
 */
package com.ads.sdk;

public interface BytesParser<T extends ByteSerializable> {

    T parse(byte[] buff);

    T createEmpty();
}
