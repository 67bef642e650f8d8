package com.ads.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;

/**
 * The body of a response in the network copy, read once from its source; close it when done so
 * the connection can be reused.
 */
public abstract class ResponseBody2 implements Closeable {

    public abstract MediaType contentType();

    /** The length in bytes, or -1 when unknown. */
    public abstract long contentLength();

    public abstract BufferedSource source();

    public final byte[] bytes() throws IOException {
        BufferedSource source = source();
        try {
            return source.readByteArray();
        } finally {
            IpAddressChecker.closeQuietly(source);
        }
    }

    /** The whole body as text, in the charset its type names, else UTF-8. */
    public final String string() throws IOException {
        BufferedSource source = source();
        try {
            Charset charset = IpAddressChecker.UTF_8;
            MediaType contentType = contentType();
            if (contentType != null && contentType.charset() != null) {
                charset = contentType.charset();
            }
            return source.readString(charset);
        } finally {
            IpAddressChecker.closeQuietly(source);
        }
    }

    @Override
    public void close() {
        IpAddressChecker.closeQuietly(source());
    }

    public static ResponseBody2 create(final MediaType contentType, final long contentLength,
            final BufferedSource source) {
        return new ResponseBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }

    public static ResponseBody2 create(MediaType contentType, byte[] content) {
        return create(contentType, content.length, new Buffer().write(content));
    }
}
