package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The app's one player of ring sounds: one sound at a time, played, paused, resumed and stopped.
 * init also sets up the download cache that VoiceDownloader fills.
 */
@SuppressLint("StaticFieldLeak")
public class AudioPlayer {

    public static AudioPlayer instance;
    public static Context appContext;

    public PlayerHandle handle;

    public static void init(Context context) {
        appContext = context;
        VoiceCacheManager.init(context);
        VoiceDownloader.init(context);
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Stops what plays now and prepares the new sound; the listener starts it when it is ready.
     */
    public void play(String url, AudioListener listener) {
        stop();
        handle = new PlayerHandle(url, listener);
        handle.prepare();
    }

    public boolean isPlaying() {
        return handle != null && handle.getState() == PlayerHandle.State.PLAYING;
    }

    public boolean isPaused() {
        return handle != null && handle.getState() == PlayerHandle.State.PAUSED;
    }

    /**
     * Nothing loaded, or the last sound has played to its end.
     */
    public boolean isIdle() {
        return handle == null
                || handle.getState() == PlayerHandle.State.IDLE
                || handle.getState() == PlayerHandle.State.COMPLETED;
    }

    public void pause() {
        if (isPlaying()) {
            handle.pause();
        }
    }

    public void resume() {
        if (isPaused()) {
            handle.start();
        }
    }

    public void stop() {
        if (handle != null) {
            handle.release();
            handle = null;
        }
    }
}
