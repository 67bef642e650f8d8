package com.ads.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK signing block of an APK (a zip): the block that sits right before the central
 * directory and ends with the magic "APK Sig Block 42", and its id-value sections, as
 * SectionFileReader asks for them.
 */
public final class SectionParser {

    public static final int EOCD_SIGNATURE = 0x06054b50;
    public static final int EOCD_MIN_SIZE = 22;
    public static final long MAGIC_LO = 0x20676953204b5041L;
    public static final long MAGIC_HI = 0x3234206b636f6c42L;

    /**
     * The signing block found: first() gives its pairs, without the two size fields and the magic.
     */
    public static final class Block {
        public final ByteBuffer pairs;

        public Block(ByteBuffer pairs) {
            this.pairs = pairs;
        }

        public ByteBuffer first() {
            return pairs;
        }
    }

    public static Block findBlock(FileChannel channel) throws IOException {
        long centralDirectory = centralDirectoryOffset(channel);
        if (centralDirectory < 32) {
            throw new IOException("no room for an APK signing block");
        }
        // The block ends with its size (8 bytes) and the magic (16 bytes).
        ByteBuffer footer = read(channel, centralDirectory - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("no APK signing block");
        }
        long size = footer.getLong(0);
        long start = centralDirectory - size - 8;
        if (size < 24 || size > Integer.MAX_VALUE - 8 || start < 0) {
            throw new IOException("APK signing block size out of range: " + size);
        }
        ByteBuffer block = read(channel, start, (int) (size + 8));
        if (block.getLong(0) != size) {
            throw new IOException("APK signing block sizes differ");
        }
        // The pairs lie between the leading size and the trailing size and magic.
        block.position(8);
        block.limit(block.capacity() - 24);
        return new Block(block.slice().order(ByteOrder.LITTLE_ENDIAN));
    }

    /**
     * Each pair: its length (8 bytes, little-endian, counting the id), its id (4 bytes), its value.
     * The values share the block's bytes.
     */
    public static Map<Integer, ByteBuffer> parseSections(ByteBuffer pairs) throws IOException {
        Map<Integer, ByteBuffer> sections = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 8) {
            long length = buffer.getLong();
            if (length < 4 || length > buffer.remaining()) {
                throw new IOException("APK signing block pair length out of range: " + length);
            }
            int next = buffer.position() + (int) length;
            int id = buffer.getInt();
            ByteBuffer value = buffer.slice();
            value.limit((int) length - 4);
            sections.put(id, value);
            buffer.position(next);
        }
        return sections;
    }

    /**
     * The central directory's offset, from the end of central directory record (searched from the
     * end, as a zip comment may follow it).
     */
    public static long centralDirectoryOffset(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new IOException("not a zip file");
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new IOException("no end of central directory record");
    }

    public static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
