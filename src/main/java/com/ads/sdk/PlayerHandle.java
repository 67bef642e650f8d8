package com.ads.sdk;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One sound (a URL or a file path) in a MediaPlayer, with the state the player is in. Preparing
 * ends with AudioListener.onPrepared; the listener then calls start(). At the end of the sound
 * the listener is told and sets the state it wants.
 */
public class PlayerHandle {

    public enum State {
        IDLE,
        PREPARING,
        PLAYING,
        PAUSED,
        COMPLETED
    }

    public final String source;
    public final AudioListener listener;
    public MediaPlayer mediaPlayer;
    public State state = State.IDLE;

    public PlayerHandle(String source, AudioListener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void prepare() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(PlayerHandle.this);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onProgress(PlayerHandle.this, percent);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(PlayerHandle.this);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                listener.onError(new Exception("MediaPlayer error " + what + ", " + extra + ": " + source));
                return true;
            }
        });
        state = State.PREPARING;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
            listener.onError(e);
        }
    }

    public void start() {
        mediaPlayer.start();
        state = State.PLAYING;
    }

    public void pause() {
        mediaPlayer.pause();
        state = State.PAUSED;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = State.IDLE;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
