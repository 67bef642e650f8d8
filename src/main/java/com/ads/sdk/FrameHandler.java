/*
 * Callbacks for HTTP/2 frames on a given stream id, using OkHttp's Header and Settings types and
 * an Okio source for data payloads; NOP is a ready-made handler that accepts everything.
 */
package com.ads.sdk;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Settings;
import okio.BufferedSource;

public interface FrameHandler {
  /** Skips incoming data and accepts every frame. */
  FrameHandler NOP = new FrameHandler() {

    @Override public boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws IOException {
      // Skips the payload, so the length bytes are consumed from source and not left unread.
      source.skip(length);
      return true;
    }

    @Override public void onSettings(int streamId, Settings settings) {}

    @Override public boolean onHeaders(int streamId, List<Header> headerBlock, boolean inFinished) { return true; }

    @Override public boolean onPushPromise(int streamId, List<Header> requestHeaders) {
      return true;
    }
  };

  boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws IOException;

  boolean onHeaders(int streamId, List<Header> headerBlock,
      boolean inFinished);

  boolean onPushPromise(int streamId, List<Header> requestHeaders);

  void onSettings(int streamId, Settings settings);
}
