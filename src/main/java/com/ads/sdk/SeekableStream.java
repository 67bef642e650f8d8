/*
 * Random-access byte stream in which every operation may throw StreamException.
 */
package com.ads.sdk;

public interface SeekableStream {
    long position() throws StreamException;

    void seek(long position) throws StreamException;

    int read(byte[] bytes) throws StreamException;

    void close() throws StreamException;
}
