package com.ads.sdk;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * An MP4 box that writes itself: its size, then its bytes.
 */
public interface BoxWritable {

    long getSize();

    void writeTo(WritableByteChannel channel) throws IOException;

    void parse(DataSource dataSource);
}
