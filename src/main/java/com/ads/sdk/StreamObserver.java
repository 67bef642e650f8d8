/*
 * Callback interface for events on numbered streams: incoming headers, data, resets and requests.
 * Three of the methods return a boolean. NONE is a no-op implementation that returns true from
 * each of them and ignores resets.
 */
package com.ads.sdk;

import java.io.IOException;
import java.util.List;

import okio.BufferedSource;

public interface StreamObserver {
    /**
     * Accepts everything and skips incoming data bytes.
     */
    StreamObserver NONE = new StreamObserver() {
        @Override
        public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished)
                throws IOException {
            // Skipping consumes the bytes from the source, so this event's data leaves nothing
            // unread there even though it is dropped.
            source.skip(byteCount);
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
            // Returns true without inspecting the headers.
            return true;
        }

        @Override
        public void onReset(int streamId, ErrorCode errorCode) {
        }

        @Override
        public boolean onRequest(int streamId, List<Header> responseHeaders) {
            return true;
        }
    };

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException;

    void onReset(int streamId, ErrorCode errorCode);

    boolean onRequest(int streamId, List<Header> responseHeaders);

}
