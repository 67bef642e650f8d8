package com.ads.sdk;

/**
 * A part of the video player's layers: told of the player's lifecycle (start, resume, pause), its
 * view's size and measure, the play time, the ad listener and errors.
 */
public interface ChildComponent {
    void onStart();

    void onResume();

    void onPause();

    void onSizeChanged(int width, int height);

    void onMeasured(int width, int height);

    void onTimeUpdate(long timeMillis);

    void onError(int errorCode, String message, Throwable error);
}
