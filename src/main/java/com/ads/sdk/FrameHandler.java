package com.ads.sdk;

import java.io.IOException;
import java.util.List;

public interface FrameHandler {
  /** Skips incoming data and accepts every frame. */
  FrameHandler NOP = new FrameHandler() {

    @Override public boolean onData(int streamId, ByteSource source, int length, boolean inFinished) throws IOException {
      source.skip(length);
      return true;
    }

    @Override public void onSettings(int streamId, StreamSettings settings) {}

    @Override public boolean onHeaders(int streamId, List<HeaderField> headerBlock, boolean inFinished) { return true; }

    @Override public boolean onPushPromise(int streamId, List<HeaderField> requestHeaders) {
      return true;
    }
  };

  boolean onData(int streamId, ByteSource source, int length, boolean inFinished) throws IOException;

  boolean onHeaders(int streamId, List<HeaderField> headerBlock,
      boolean inFinished);

  boolean onPushPromise(int streamId, List<HeaderField> requestHeaders);

  void onSettings(int streamId, StreamSettings settings);
}
