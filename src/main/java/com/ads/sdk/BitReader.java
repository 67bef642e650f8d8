/*
 * Reads bit fields, most significant bit first, from a ByteBuffer, counting a bit offset from the
 * buffer's position at construction. Each read indexes the buffer absolutely, then moves the
 * buffer position to the byte after the last bit touched.
 */
package com.ads.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitReader {
    public ByteBuffer buffer;
    public int bitOffset;
    public int startPosition;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    public boolean readBoolean() {
        return readBits(1) == 1;
    }

    public int getRemainingBits() {
        return (buffer.limit() - startPosition) * 8 - bitOffset;
    }

    public int readBits(int count) {
        int current = buffer.get(startPosition + bitOffset / 8);
        // Turns the signed byte into 0..255.
        if (current < 0) current += 256;
        int result;
        int bitsLeft = 8 - bitOffset % 8;
        if (count <= bitsLeft) {
            result = current << (bitOffset % 8) & 0xff;
            // Example: bitOffset 3, count 4 gives bitsLeft 5; the left shift drops 3 high bits,
            // then the shift right by 4 leaves the 4 wanted bits.
            result = result >> (bitOffset % 8 + (bitsLeft - count));
            bitOffset += count;
        } else {
            result = readBits(bitsLeft) << (count - bitsLeft);
            result += readBits(count - bitsLeft);
        }

        ((Buffer) buffer).position(startPosition + (int) Math.ceil(bitOffset / 8.));
        return result;
    }
}
