package com.ads.sdk;

/**
 * Told by a content player view what its video does; override what you need.
 */
public abstract class PlayerListener {
    public void onPrepared() {
    }

    public void onPlay() {
    }

    public void onPause() {
    }

    public void onCompletion() {
    }

    public void onError(int code, String message, Throwable throwable) {
    }

    public void onProgress(long position) {
    }

    public void onBufferUpdate(int percent, int speed) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onSeekStart() {
    }

    public void onInfo(int what, int extra) {
    }
}
