/*
 * Represents the MP4 "stsd" box, whose entries are its child boxes. It computes the box size and
 * writes the header, version, flags, entry count and children to a channel.
 */
package com.ads.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class SampleDescriptionBox extends Mp4Box implements Refreshable {
    public int flags;
    public int version;

    public SampleDescriptionBox() {
        super("stsd");
    }

    @Override
    public long getSize() {
        // child boxes + version/flags (4 bytes) + entry count (4 bytes)
        long size = getContentSize() + 4 + 4;
        // box header: 8 bytes, or 16 when a 64-bit size is needed
        size += !this.largeSize && size + 8 < 4294967296L ? 8 : 16;
        return size;
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(buildHeader());
        // One byte of version, three of flags and four of entry count fill the buffer exactly.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        BufferWriter.writeUInt8(allocate, this.version);
        BufferWriter.writeUInt24(allocate, this.flags);
        BufferWriter.writeUInt32(allocate, getChildren().size());
        // Rewind because the writes left the position at 8; without it the channel would write
        // nothing.
        writableByteChannel.write(allocate.rewind());
        writeChildren(writableByteChannel);
    }

    /** The box type, "stsd". */
    @Override
    public String refresh() {
        return type;
    }
}
