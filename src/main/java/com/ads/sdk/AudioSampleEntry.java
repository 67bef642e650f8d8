/*
 * Serializes an audio sample entry box: writeTo emits the header from AbstractSampleEntry, then a
 * fixed-size body whose layout depends on soundVersion, then any child boxes. getSize must agree
 * with what writeTo emits, so both compute the body as 28 bytes plus 16 for version 1 or plus 36
 * for version 2. Callers fill the public fields before writing, and soundVersion should be set
 * before getSize or writeTo is called, since both branch on it.
 */
package com.ads.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * Audio sample entry box.
 */
public final class AudioSampleEntry extends AbstractSampleEntry {
    public int channelCount;
    public int sampleSize;
    public long sampleRate;
    /**
     * Selects the body layout: 0 writes the base fields only, 1 adds the four per-packet values,
     * and 2 adds those values plus extraData.
     */
    public int soundVersion;

    public long bytesPerSample;
    public long bytesPerFrame;
    public long bytesPerPacket;
    public long samplesPerPacket;

    // used when soundVersion = 2
    public byte[] extraData;

    public int packetSize;
    public int compressionId;
    public int revision;
    public long vendor;

    public AudioSampleEntry(String type) {
        super(type);
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    @Override
    public void writeTo(final WritableByteChannel writableByteChannel) throws IOException {

        writableByteChannel.write(getHeader());
        int skip = soundVersion == 1 ? 16 : 0;
        // The buffer is allocated at full size up front and is zero-filled, so any byte not
        // written goes out on the channel as zero.
        ByteBuffer bb = ByteBuffer.allocate(28 + skip + (soundVersion == 2 ? 36 : 0));
        // Skips the first six bytes, which stay zero, before the data reference index.
        bb.position(6);
        BufferWriter.write(bb, dataReferenceIndex);

        BufferWriter.write(bb, soundVersion);
        BufferWriter.write(bb, revision);
        BufferWriter.write(bb, vendor);

        BufferWriter.write(bb, channelCount);
        BufferWriter.write(bb, sampleSize);

        BufferWriter.write(bb, compressionId);
        BufferWriter.write(bb, packetSize);

        // AudioSampleEntry
        if (type.equals("mlpa")) {
            BufferWriter.write(bb, getSampleRate());
        } else {
            // Other types store the rate as 16.16 fixed point, so 44100 becomes 44100 << 16 =
            // 2890137600; for "mlpa" the rate is written unshifted.
            BufferWriter.write(bb, getSampleRate() << 16);
        }

        // SoundDescriptionV1
        if (soundVersion == 1) {
            BufferWriter.write(bb, samplesPerPacket);
            BufferWriter.write(bb, bytesPerPacket);
            BufferWriter.write(bb, bytesPerFrame);
            BufferWriter.write(bb, bytesPerSample);
        }

        // SoundDescriptionV2
        if (soundVersion == 2) {
            BufferWriter.write(bb, samplesPerPacket);
            BufferWriter.write(bb, bytesPerPacket);
            BufferWriter.write(bb, bytesPerFrame);
            BufferWriter.write(bb, bytesPerSample);
            // extraData must be non-null and must fit in the space left in the buffer, otherwise
            // put throws NullPointerException or BufferOverflowException.
            bb.put(extraData);
        }

        // Rewinding to position zero makes write send the whole buffer, reserved bytes included,
        // because the limit is still the capacity.
        bb.rewind();
        writableByteChannel.write(bb);


        writeBoxes(writableByteChannel);

    }


    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public long getSize() {

        int skip = soundVersion == 1 ? 16 : 0;
        long baseSize = 28 + skip + (soundVersion == 2 ? 36 : 0);

        long sizeOfBoxes = getBoxesSize();
        long total = baseSize + sizeOfBoxes;
        // The header is 8 bytes, or 16 when largeBox is set or the box would reach 2^32 bytes; for
        // example, version 0 with no children gives 28 + 0 + 8 = 36.
        return total + ((largeBox || total + 8 >= 1L << 32) ? 16 : 8);
    }

    @Override
    public String toString() {
        return "AudioSampleEntry{" +
                "bytesPerSample=" + bytesPerSample +
                ", bytesPerFrame=" + bytesPerFrame +
                ", bytesPerPacket=" + bytesPerPacket +
                ", samplesPerPacket=" + samplesPerPacket +
                ", packetSize=" + packetSize +
                ", compressionId=" + compressionId +
                ", soundVersion=" + soundVersion +
                ", sampleRate=" + sampleRate +
                ", sampleSize=" + sampleSize +
                ", channelCount=" + channelCount +
                ", boxes=" + getBoxes() +
                '}';
    }


    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }
}
