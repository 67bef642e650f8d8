/*
 * Parses and serializes an AVC decoder configuration record. The ByteBuffer constructor reads the
 * buffer in order: four header bytes, two bit-packed bytes (length size and SPS count),
 * length-prefixed SPS and PPS NAL units, and then an optional extension. The extension is read
 * only for profiles 100, 110, 122 and 144, and only when at least 4 bytes remain. write emits the
 * same layout from the public fields. getSize predicts write's byte count under the same hasExts
 * and profile conditions, so a caller can size the buffer first. Padding fields keep the reserved
 * bits as read, so write reproduces them.
 */
package com.ads.sdk;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvcConfigRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * Should be <code>1111 11</code>.
     */
    public int lengthSizeMinusOnePaddingBits;
    /**
     * 2-bit field, so it holds 0 to 3.
     */
    public int lengthSizeMinusOne;
    /**
     * Should be <code>111</code>.
     */
    public int numberOfSequenceParameterSetsPaddingBits;

    /**
     * Each entry is one SPS NAL unit without its 16-bit length prefix. write stores the count in 5
     * bits, so only 0 to 31 entries fit that field.
     */
    public List<byte[]> sequenceParameterSets = new ArrayList<byte[]>();
    /**
     * The count is written as one unsigned byte, so it can express 0 to 255 entries.
     */
    public List<byte[]> pictureParameterSets = new ArrayList<byte[]>();

    /**
     * Defaults to true. The parsing constructor clears it when fewer than 4 bytes follow the PPS
     * list. getSize and write skip the extension when it is false.
     */
    public boolean hasExts = true;
    public int chromaFormatPaddingBits;
    /**
     * The no-arg constructor keeps this default of 1. The parsing constructor sets -1 here, and in
     * both bit-depth fields, whenever the extension is absent.
     */
    public int chromaFormat = 1;

    /**
     * Should be <code>> 11111</code>
     */
    public int bitDepthLumaMinus8PaddingBits;
    public int bitDepthLumaMinus8 =  0;
    /**
     * Should be <code>> 11111</code>
     */
    public int bitDepthChromaMinus8PaddingBits;
    public int bitDepthChromaMinus8 =  0;

    /**
     * Filled only when the extension is parsed. Written only under the same profile and hasExts
     * conditions.
     */
    public List<byte[]> sequenceParameterSetExt = new ArrayList<byte[]>();


    /**
     * Sets each padding field to all ones for its width: 63 is six bits, 7 is three bits and 31 is
     * five bits.
     */
    public AvcConfigRecord() {
        lengthSizeMinusOnePaddingBits = 63;
        numberOfSequenceParameterSetsPaddingBits = 7;
        chromaFormatPaddingBits = 31;
        bitDepthLumaMinus8PaddingBits = 31;
        bitDepthChromaMinus8PaddingBits = 31;
    }

    /**
     * Consumes the buffer from its current position. ByteBuffer.get throws
     * BufferUnderflowException when a declared NAL length exceeds the bytes remaining.
     */
    public AvcConfigRecord(ByteBuffer avcSpsPpsBuffer){
        lengthSizeMinusOnePaddingBits = 63;
        numberOfSequenceParameterSetsPaddingBits = 7;
        chromaFormatPaddingBits = 31;
        bitDepthLumaMinus8PaddingBits = 31;
        bitDepthChromaMinus8PaddingBits = 31;

        configurationVersion = BufferReaders.readUInt8(avcSpsPpsBuffer);
        avcProfileIndication = BufferReaders.readUInt8(avcSpsPpsBuffer);
        profileCompatibility = BufferReaders.readUInt8(avcSpsPpsBuffer);
        avcLevelIndication = BufferReaders.readUInt8(avcSpsPpsBuffer);
        // The next byte splits into 6 padding bits and 2 length bits. For example, 0xFF gives
        // padding 63 and lengthSizeMinusOne 3.
        BitReader bitReader = new BitReader(avcSpsPpsBuffer);
        lengthSizeMinusOnePaddingBits = bitReader.readBits(6);
        lengthSizeMinusOne = bitReader.readBits(2);
        numberOfSequenceParameterSetsPaddingBits = bitReader.readBits(3);
        // 3 padding bits, then a 5-bit SPS count. For example, 0xE1 gives padding 7 and one SPS.
        int numberOfSequenceParameterSets = bitReader.readBits(5);
        int i;
        for (i = 0; i < numberOfSequenceParameterSets; i++) {
            // Each unit is preceded by an unsigned 16-bit length, so one unit can be at most 65535
            // bytes.
            int sequenceParameterSetLength = BufferReaders.readUInt16(avcSpsPpsBuffer);
            byte[] sequenceParameterSetNALUnit = new byte[sequenceParameterSetLength];
            avcSpsPpsBuffer.get(sequenceParameterSetNALUnit);
            sequenceParameterSets.add(sequenceParameterSetNALUnit);
        }
        long numOfPictureParameterSets = BufferReaders.readUInt8(avcSpsPpsBuffer);
        for (i = 0; i < numOfPictureParameterSets; i++) {
            int pictureParameterSetLength = BufferReaders.readUInt16(avcSpsPpsBuffer);
            byte[] pictureParameterSetNALUnit = new byte[pictureParameterSetLength];
            avcSpsPpsBuffer.get(pictureParameterSetNALUnit);
            pictureParameterSets.add(pictureParameterSetNALUnit);
        }
        // The extension needs three bit-packed bytes plus a count byte. With fewer than 4 bytes
        // left, it is treated as absent.
        if(avcSpsPpsBuffer.remaining()<4){
            hasExts=false;
        }
        if(hasExts) {
            if ((avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144)) {
                // Uses a fresh bit reader over the three extension bytes: 6+2, 5+3 and 5+3 bits.
                bitReader = new BitReader(avcSpsPpsBuffer);
                chromaFormatPaddingBits = bitReader.readBits(6);
                chromaFormat = bitReader.readBits(2);
                bitDepthLumaMinus8PaddingBits = bitReader.readBits(5);
                bitDepthLumaMinus8 = bitReader.readBits(3);
                bitDepthChromaMinus8PaddingBits = bitReader.readBits(5);
                bitDepthChromaMinus8 = bitReader.readBits(3);
                long numOfSequenceParameterSetExt = BufferReaders.readUInt8(avcSpsPpsBuffer);
                for (i = 0; i < numOfSequenceParameterSetExt; i++) {
                    int sequenceParameterSetExtLength = BufferReaders.readUInt16(avcSpsPpsBuffer);
                    byte[] sequenceParameterSetExtNALUnit = new byte[sequenceParameterSetExtLength];
                    avcSpsPpsBuffer.get(sequenceParameterSetExtNALUnit);
                    sequenceParameterSetExt.add(sequenceParameterSetExtNALUnit);
                }
            }else{
                // -1 marks the chroma and bit-depth values as absent, for profiles outside the
                // extension set.
                chromaFormat = -1;
                bitDepthLumaMinus8 = -1;
                bitDepthChromaMinus8 = -1;
            }
        }else{
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }
    }

    /**
     * 6 covers the four header bytes plus the two bit-packed bytes, and each unit adds 2 for its
     * length prefix. Example: one 10-byte SPS and one 4-byte PPS at profile 66 gives 6+12+1+6 =
     * 25. At profile 100 with no extension units it gives 29.
     */
    public long getSize() {
        long size = 6;
        for (byte[] bytes : sequenceParameterSets) {
            size += (2 + bytes.length);
        }
        size += 1;
        for (byte[] bytes : pictureParameterSets) {
            size += (2 + bytes.length);
        }
        // Must stay in step with write's condition, or the size will not match the bytes written.
        if(hasExts) {
            if ((avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144)) {
                size += 4;
                for (byte[] bytes : sequenceParameterSetExt) {
                    size += (2 + bytes.length);
                }
            }
        }
        return size;
    }

    /**
     * Writes fields in the same order the parsing constructor reads them. The buffer needs at
     * least getSize() bytes remaining.
     */
    public void write(ByteBuffer avcSpsPpsBuffer){
        BufferWriter.writeUInt8(avcSpsPpsBuffer, configurationVersion);
        BufferWriter.writeUInt8(avcSpsPpsBuffer, avcProfileIndication);
        BufferWriter.writeUInt8(avcSpsPpsBuffer, profileCompatibility);
        BufferWriter.writeUInt8(avcSpsPpsBuffer, avcLevelIndication);
        BitWriter bitWriter = new BitWriter(avcSpsPpsBuffer);
        bitWriter.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bitWriter.writeBits(lengthSizeMinusOne, 2);
        bitWriter.writeBits(numberOfSequenceParameterSetsPaddingBits, 3);
        bitWriter.writeBits(sequenceParameterSets.size(), 5);
        for (byte[] bytes : sequenceParameterSets) {
            BufferWriter.writeUInt16(avcSpsPpsBuffer, bytes.length);
            avcSpsPpsBuffer.put(bytes);
        }
        BufferWriter.writeUInt8(avcSpsPpsBuffer, pictureParameterSets.size());
        for (byte[] bytes : pictureParameterSets) {
            BufferWriter.writeUInt16(avcSpsPpsBuffer, bytes.length);
            avcSpsPpsBuffer.put(bytes);
        }
        if(hasExts) {
            if ((avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144)) {
                // A new bit writer packs the three extension bytes, mirroring the reader split.
                bitWriter = new BitWriter(avcSpsPpsBuffer);
                bitWriter.writeBits(chromaFormatPaddingBits, 6);
                bitWriter.writeBits(chromaFormat, 2);
                bitWriter.writeBits(bitDepthLumaMinus8PaddingBits, 5);
                bitWriter.writeBits(bitDepthLumaMinus8, 3);
                bitWriter.writeBits(bitDepthChromaMinus8PaddingBits, 5);
                bitWriter.writeBits(bitDepthChromaMinus8, 3);
                BufferWriter.writeUInt8(avcSpsPpsBuffer, sequenceParameterSetExt.size());
                for (byte[] bytes : sequenceParameterSetExt) {
                    BufferWriter.writeUInt16(avcSpsPpsBuffer, bytes.length);
                    avcSpsPpsBuffer.put(bytes);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Omits the NAL unit lists and prints only scalar fields.
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }
}
