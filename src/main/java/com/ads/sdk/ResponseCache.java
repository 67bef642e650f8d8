/*
 * Declares I/O operations over Request2 and Response2 values: flush, abort, lookup returning a
 * CacheResponse, opening an editor, removal and building a StreamBase.
 */
package com.ads.sdk;

import java.io.IOException;

public interface ResponseCache {

    void flush() throws IOException;

    void abort() throws IOException;

    CacheResponse newCall(Response2 request) throws IOException;

    Response2.Editor openEditor(boolean forWrite) throws IOException;

    void remove(Request2 request) throws IOException;

    StreamBase newSource(Request2 request , long moveTime);
}
