/*
 * Abstract base for a video player: it declares the playback, volume, source and surface
 * operations that subclasses implement, keeps one listener, and creates a WeakHandler on the main
 * looper with itself as the callback, so handler messages are delivered on the main thread.
 */
package com.ads.sdk;

import android.os.Looper;
import android.view.Surface;

import java.util.Map;

/**
 * 描述：视频媒体播放器基类
 */
public abstract class MediaPlayerBase implements WeakHandler.Callback {

    public ChildComponent listener;

    public WeakHandler handler;
    {
        // The instance initializer runs in every constructor before any subclass constructor body,
        // and binds the handler to the main looper whatever thread creates the player.
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * Replaces the single listener; null is accepted.
     */
    public void setListener(ChildComponent listener) {
        this.listener = listener;
    }

    public abstract long getCurrentPosition();

    public abstract void setVolume(float volume);

    public abstract int getStatus();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void seekTo(long msec);

    public abstract void setSurface(Surface sf);

    public abstract void setDataSource(AdData context);

    public abstract long getDuration();

    public abstract void setDataSource(String url, Map<String, String> header);

    public abstract void setLooping(boolean loop);

    public abstract void prepareAsync();

    public abstract long getBufferedPosition();

    public abstract float getVolume();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public abstract void start();
}
