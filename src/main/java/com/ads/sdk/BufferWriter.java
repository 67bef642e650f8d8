package com.ads.sdk;

import com.coremedia.iso.IsoTypeWriter;

import java.nio.ByteBuffer;

/**
 * Big-endian box fields written into a buffer, through isoparser's IsoTypeWriter.
 */
public final class BufferWriter {

    public BufferWriter() {
    }

    public static void writeInt64(ByteBuffer bb, long value) {
        IsoTypeWriter.writeUInt64(bb, value);
    }

    public static void writeInt32(ByteBuffer bb, long value) {
        IsoTypeWriter.writeUInt32(bb, value);
    }

    public static void writeUInt32(ByteBuffer bb, long value) {
        IsoTypeWriter.writeUInt32(bb, value);
    }

    public static void writeUInt24(ByteBuffer bb, int value) {
        IsoTypeWriter.writeUInt24(bb, value);
    }

    /** An int field is 16 bits in a sample entry. */
    public static void write(ByteBuffer bb, int value) {
        IsoTypeWriter.writeUInt16(bb, value);
    }

    /** A long field is 32 bits in a sample entry. */
    public static void write(ByteBuffer bb, long value) {
        IsoTypeWriter.writeUInt32(bb, value);
    }

    public static void writeUInt16(ByteBuffer bb, int value) {
        IsoTypeWriter.writeUInt16(bb, value);
    }

    public static void writeUInt8(ByteBuffer bb, int value) {
        IsoTypeWriter.writeUInt8(bb, value);
    }
}
