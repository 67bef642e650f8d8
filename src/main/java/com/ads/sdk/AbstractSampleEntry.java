package com.ads.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

/**
 * A sample entry of a track's sample description (stsd): its data reference, then its own fields
 * and child boxes (as a codec's configuration box).
 */
public abstract class AbstractSampleEntry extends Mp4Box {

    public int dataReferenceIndex = 1;
    /** Writes the size in 64 bits even when 32 would do. */
    public boolean largeBox;

    public AbstractSampleEntry(String type) {
        super(type);
    }

    public ByteBuffer getHeader() {
        largeSize = largeBox;
        return buildHeader();
    }

    public List<BoxWritable> getBoxes() {
        return getChildren();
    }

    public long getBoxesSize() {
        return getContentSize();
    }

    public void writeBoxes(WritableByteChannel channel) throws IOException {
        writeChildren(channel);
    }
}
