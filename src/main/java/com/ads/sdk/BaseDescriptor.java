/*
 * Reads the header of an MPEG-4 style descriptor and hands its body to a subclass. parse records
 * the tag the caller already read, decodes the variable-length size, checks it against the bytes
 * left, then gives parseBody a slice limited to exactly that size. getTotalSize counts one tag
 * byte, the size bytes and the body.
 */
package com.ads.sdk;

import com.coremedia.iso.IsoTypeReader;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.Descriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

@Descriptor(tags = 0x00)
public abstract class BaseDescriptor {
    public int tag;
    public int sizeOfInstance;
    public int sizeOfLength;

    public int getSizeOfInstance() {
        return sizeOfInstance;
    }

    public int getTotalSize() {
        return 1 + sizeOfLength + sizeOfInstance;
    }

    public int getSizeOfLength() {
        return sizeOfLength;
    }

    @Override
    public String toString() {
        return "BaseDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                '}';
    }

    public abstract void parseBody(ByteBuffer bb) throws IOException;

    public final void parse(int tag, ByteBuffer bb) throws IOException {
        this.tag = tag;
        // The size is stored in 7-bit groups; the high bit marks a following byte
        int currentByte = IsoTypeReader.readUInt8(bb);
        // Example: size bytes 0x81 0x10 give 1 after the first byte, then (1 << 7) | 0x10 = 144,
        // with sizeOfLength 2 and getTotalSize 147.
        this.sizeOfInstance = currentByte & 0x7F;
        int sizeBytes = 1;
        while (currentByte >>> 7 == 1) {
            // Another 7-bit shift of a value this large would overflow int, so decoding stops
            // here.
            if (this.sizeOfInstance > (Integer.MAX_VALUE >>> 7)) {
                throw new IOException("Descriptor size too large");
            }
            currentByte = IsoTypeReader.readUInt8(bb);
            sizeBytes++;
            this.sizeOfInstance = this.sizeOfInstance << 7 | currentByte & 0x7F;
        }
        this.sizeOfLength = sizeBytes;

        // The slice starts just after the size bytes, so parseBody sees offset zero as the body
        // start and cannot read past the limit set below.
        ByteBuffer descriptorBuffer = bb.slice();

        if (this.sizeOfInstance < 0 || this.sizeOfInstance > descriptorBuffer.remaining()) {
            throw new IOException("Descriptor size " + this.sizeOfInstance + " exceeds remaining " + descriptorBuffer.remaining() + " bytes");
        }
        descriptorBuffer.limit(this.sizeOfInstance);
        this.parseBody(descriptorBuffer);

        // Moves the outer buffer past the whole body even if parseBody consumed less, so the next
        // descriptor starts at the right byte.
        bb.position( bb.position() + sizeOfInstance);
    }
}
