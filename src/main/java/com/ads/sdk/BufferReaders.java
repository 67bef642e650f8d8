package com.ads.sdk;

import com.coremedia.iso.IsoTypeReader;

import java.nio.ByteBuffer;

/**
 * Big-endian unsigned box fields read from a buffer, through isoparser's IsoTypeReader.
 */
public final class BufferReaders {

    public BufferReaders() {
    }

    public static int readUInt8(ByteBuffer bb) {
        return IsoTypeReader.readUInt8(bb);
    }

    public static int readUInt16(ByteBuffer bb) {
        return IsoTypeReader.readUInt16(bb);
    }
}
