package com.ads.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Packs values most-significant-bit first from the buffer position at construction. Bits are added
 * into existing bytes, so target bytes must start as zero.
 */
public class BitWriter {
    public ByteBuffer buffer;

    // Not inclusive: First bit not written yet.
    public int bitOffset = 0;
    // Index of the first byte being written.
    public int startPosition;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    /**
     * Writes most significant bits first.
     */
    public void writeBits(int value, int bits) {
        // Example: bitOffset 5 leaves 3 bits. Afterwards the position sits just past the last byte
        // touched, including a partial one.
        int bitsLeftInCurrentByte = 8 - (bitOffset % 8);

        if (bits <= bitsLeftInCurrentByte) {
            byte byteBeingWritten = buffer.get(startPosition + bitOffset / 8);
            // Conversion to an unsigned integer before doing any arithmetic operators.
            int u = byteBeingWritten < 0 ? byteBeingWritten + 0x100 : byteBeingWritten;
            // value must be non-negative and below 2^bits. Example: writing 5 in 3 bits with 8
            // bits free shifts it to 5 << 5 = 160.
            int left = value << (bitsLeftInCurrentByte - bits);

            u += left;
            byteBeingWritten = (byte) (u > 0x7F ? u - 0x100 : u);

            buffer.put(startPosition + bitOffset / 8, byteBeingWritten);

            bitOffset += bits;
        } else {
            // Number does not fit in the current byte. Break it apart.
            int rightBits = bits - bitsLeftInCurrentByte;
            // The high bits fill the current byte and the low bits continue in the next.
            writeBits(value >> rightBits, bitsLeftInCurrentByte);
            writeBits(value & ((1 << rightBits) - 1), rightBits);
        }
        ((Buffer) buffer).position(startPosition + bitOffset / 8 + (bitOffset % 8 > 0 ? 1 : 0));
    }

}
