/*
 * Opens a file read-only, has SectionParser locate a block in its channel and split it into
 * sections keyed by integer id, then copies requested sections out as byte arrays or UTF-8
 * strings. readStrings goes through readBytes, which goes through readSections, and readSections
 * closes the channel and file before returning.
 */
package com.ads.sdk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class SectionFileReader {
    /**
     * Reads the id-keyed sections of the given file; returns null when the file cannot be read.
     */
    public static Map<Integer, ByteBuffer> readSections(File param)
    {
        RandomAccessFile RandomAccessFile = null;
        FileChannel channel = null;
        Map<Integer, ByteBuffer> sections = null;
        try
        {
            RandomAccessFile = new RandomAccessFile(param, "r");
            channel = RandomAccessFile.getChannel();

            // An IOException from either step leaves sections null, which readBytes and
            // readStrings turn into a null result.
            final ByteBuffer block = SectionParser.findBlock(channel).first();
            sections = SectionParser.parseSections(block);
        }
        catch (IOException ex)
        {
        } finally {

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ioexception1) {

                }
            }
            if (RandomAccessFile != null) {
                try {
                    RandomAccessFile.close();
                } catch (IOException ioexception2) {

                }
            }
        }
        return sections;
    }

    /**
     * Copies only the bytes from position to limit, e.g. offset 0, position 4, limit 10 gives 6
     * bytes; array() throws for a buffer with no accessible backing array.
     */
    public static byte[] toByteArray(ByteBuffer byteBuffer) {
        return Arrays.copyOfRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.arrayOffset() + byteBuffer.limit());
    }

    public static String[] readStrings(File file, int[] idlist) {
        byte[][] bdata = readBytes(file, idlist);
        if (bdata == null) {
            return null;
        }
        // The result is parallel to idlist, and ids with no section become empty strings.
        String[] data = new String[idlist.length];
        try {
            for (int i = 0; i < idlist.length; i++) {
                if (bdata[i] != null) {
                    String s = new String(bdata[i], "UTF-8");
                    data[i] = s;
                } else {
                    data[i] = "";
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static byte[][] readBytes(File file, int[] idlist) {
        Map<Integer, ByteBuffer> sections = readSections(file);
        // An empty id list also yields null rather than an empty array.
        if (sections == null || idlist.length <= 0) {
            return null;
        }
        byte[][] bdata = new byte[idlist.length][];
        for (int i = 0; i < idlist.length; i++) {
            // Ids absent from the map leave a null slot at the same index.
            ByteBuffer bb = sections.get(idlist[i]);
            if (bb != null) {
                bdata[i] = toByteArray(bb);
            }
        }
        return bdata;
    }
}
