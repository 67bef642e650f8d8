package com.ads.sdk;

import java.io.IOException;

/**
 * A read or seek of a {@link SeekableStream} failed.
 */
public class StreamException extends IOException {

    public static final long serialVersionUID = 1L;

    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
