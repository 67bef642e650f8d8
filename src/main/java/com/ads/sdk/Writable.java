package com.ads.sdk;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * Something that reports a size, accepts a callback and writes itself to a byte channel.
 */
public interface Writable {
	/**
	 * Returns the size of this object.
	 *
	 * @return size
	 */
	long getSize();

	/**
	 * Sets the callback of this object.
	 *
	 * @param callback callback
	 */
	void setCallback(Marker4 callback);

	/**
	 * Writes this object to the given channel.
	 *
	 * @param writableByteChannel the sink
	 * @throws IOException if writing fails
	 */
	void writeTo(WritableByteChannel writableByteChannel) throws IOException;

}
