/*
 * Closeable channel with a movable position that can map a byte range into memory or transfer a
 * range to a writable channel.
 */
package com.ads.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public interface SeekableChannel extends Closeable {

		ByteBuffer map(long position, long size) throws IOException;

		void close() throws IOException;

		long transferTo(long position, long count, WritableByteChannel dst) throws IOException;

		long position() throws IOException;

		void position(long newPosition) throws IOException;
}
