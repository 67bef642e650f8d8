// Stand-in for the TTVideoEngine video player SDK (not served by any registry). It decodes
// nothing: play() fetches the video's URL (a direct URL, or the one of the video model) on a
// background thread and, when the server answers, reports it prepared, rendering and playing to
// its listener; the play time then runs on the main thread's clock up to the duration the server
// gives in the X-Video-Duration header (milliseconds; else 15 s), and ends in completion, or starts
// over when looping. A failed fetch is reported as error -9990. Pause, stop, seek and release act
// on that clock. Preload tasks are only counted.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTVideoEngine {

    public static final String VERSION = "1.10.0-standin";

    public static final Map<String, Object> appInfo = new HashMap<>();
    public static final Map<Integer, Object> values = new HashMap<>();
    public static final List<String> preloadTasks = new ArrayList<>();
    public static volatile boolean dataLoaderStarted;

    public static void setAppInfo(Context context, Map<String, Object> info) {
        appInfo.putAll(info);
    }

    public static void setStringValue(int key, String value) {
        values.put(key, value);
    }

    public static void setIntValue(int key, int value) {
        values.put(key, value);
    }

    public static void startDataLoader(Context context) {
        dataLoaderStarted = true;
    }

    public static synchronized void addTask(String videoId, Resolution resolution, String playAuth, long size) {
        preloadTasks.add(videoId);
    }

    public static synchronized void addTask(VideoModel model, Resolution resolution, long size) {
        preloadTasks.add(model.getVideoRef() == null ? null : model.getVideoRef().videoId);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> options = new HashMap<>();
    private VideoEngineListener listener;
    private PlaybackParams playbackParams = new PlaybackParams();
    private String url;
    private boolean looping;
    private int playbackState;
    private boolean prepared;
    private boolean preparing;
    private long duration;
    private long position;
    private long watched;
    private long tickAt;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int generation;

    public TTVideoEngine(Context context, int type) {
    }

    public void configResolution(Resolution resolution) {
    }

    public void setIntOption(int key, int value) {
        options.put(key, value);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNetworkClient(TTVNetClient client) {
    }

    public void setSubTag(String tag) {
    }

    public void setPlaybackParams(PlaybackParams params) {
        this.playbackParams = params;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        reset();
        this.url = url;
    }

    public void setVideoModel(VideoModel model) {
        reset();
        this.url = model == null || model.getVideoRef() == null ? null : model.getVideoRef().mainUrl;
    }

    private void reset() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        preparing = false;
        playbackState = 0;
        position = 0;
        duration = 0;
    }

    public void play() {
        if (prepared) {
            if (playbackState != 1) {
                startClock();
            }
            return;
        }
        if (preparing) {
            return;
        }
        if (url == null || url.isEmpty()) {
            fail("no url");
            return;
        }
        preparing = true;
        final int current = generation;
        final String target = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length = -1;
                String error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        error = "http " + code;
                    } else {
                        String header = connection.getHeaderField("X-Video-Duration");
                        length = header != null ? Long.parseLong(header) : 15000;
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[8192];
                            while (in.read(buffer) != -1) {
                                // the data loader keeps nothing
                            }
                        }
                    }
                } catch (Throwable e) {
                    error = String.valueOf(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final long videoDuration = length;
                final String failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation) {
                            return;
                        }
                        preparing = false;
                        if (failure != null) {
                            fail(failure);
                        } else {
                            onLoaded(videoDuration);
                        }
                    }
                });
            }
        }, "ttvideoengine").start();
    }

    private void onLoaded(long videoDuration) {
        prepared = true;
        duration = videoDuration;
        log("prepared");
        VideoEngineListener l = listener;
        if (l != null) {
            l.onPrepare(this);
            l.onLoadStateChanged(this, 1);
            l.onBufferingUpdate(this, 100);
            l.onPrepared(this);
            l.onVideoSizeChanged(this, 720, 1280);
            l.onRenderStart(this);
        }
        startClock();
    }

    private void fail(String description) {
        playbackState = 3;
        log("error " + description);
        VideoEngineListener l = listener;
        if (l != null) {
            l.onError(new Error("kTTVideoErrorDomainHTTPDNS", -9990, description));
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (playbackState != 1) {
                return;
            }
            if (position >= duration) {
                if (looping) {
                    position = 0;
                    log("loop");
                } else {
                    playbackState = 0;
                    log("completion");
                    VideoEngineListener l = listener;
                    if (l != null) {
                        l.onPlaybackStateChanged(TTVideoEngine.this, 0);
                        l.onCompletion(TTVideoEngine.this);
                    }
                    return;
                }
            }
            handler.postDelayed(this, 100);
        }
    };

    private void advance() {
        if (playbackState == 1) {
            long now = SystemClock.uptimeMillis();
            long played = (long) ((now - tickAt) * playbackParams.getSpeed());
            position = Math.min(duration, position + played);
            watched += played;
            tickAt = now;
        }
    }

    private void startClock() {
        playbackState = 1;
        tickAt = SystemClock.uptimeMillis();
        VideoEngineListener l = listener;
        if (l != null) {
            l.onPlaybackStateChanged(this, 1);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 100);
    }

    public void pause() {
        if (playbackState == 1) {
            advance();
            playbackState = 2;
            handler.removeCallbacks(tick);
            VideoEngineListener l = listener;
            if (l != null) {
                l.onPlaybackStateChanged(this, 2);
            }
        }
    }

    public void stop() {
        advance();
        handler.removeCallbacks(tick);
        boolean wasPlaying = playbackState != 0;
        playbackState = 0;
        position = 0;
        VideoEngineListener l = listener;
        if (wasPlaying && l != null) {
            l.onPlaybackStateChanged(this, 0);
        }
    }

    public void seekTo(int msec, SeekCompletionListener completion) {
        advance();
        position = Math.max(0, Math.min(msec, duration));
        if (completion != null) {
            completion.onCompletion(prepared);
        }
    }

    public void release() {
        stop();
        generation++;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        prepared = false;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getDuration() {
        return (int) duration;
    }

    public int getCurrentPlaybackTime() {
        advance();
        return (int) position;
    }

    public int getWatchedDuration() {
        advance();
        return (int) watched;
    }

    public int getLoadedProgress() {
        return prepared ? 100 : 0;
    }

    public float getMaxVolume() {
        return 15f;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    private void log(String event) {
        try {
            VideoEventManager.instance.addEvent(new JSONObject().put("event", event).put("url", url));
        } catch (Throwable ignored) {
        }
    }
}
