// Stand-in for the ByteDance content (DP) SDK's player view (not served by any registry): plays a
// feed item's video through the TTVideoEngine the tree's VodEngineManager creates (a direct URL,
// or a fetched video model), reports it to its PlayerListener and to its layers, and switches
// full screen (layer events 31 in, 32 out). A video without a playable URL is reported as error
// -9999, so that its model is fetched.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.AdData;
import com.ads.sdk.AdData2;
import com.ads.sdk.LayerListener;
import com.ads.sdk.PlayerEvent;
import com.ads.sdk.PlayerListener;
import com.ads.sdk.SignUtils;
import com.ads.sdk.VideoEngineAdapter;
import com.ads.sdk.VodEngineManager;
import com.bytedance.sdk.dp.core.vod.layer.DPLayer;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.Error;

import java.util.ArrayList;
import java.util.List;

public class DPPlayerView extends FrameLayout {

    public static final int EVENT_PREPARED = 1;
    public static final int EVENT_PLAY = 2;
    public static final int EVENT_PAUSE = 3;
    public static final int EVENT_COMPLETE = 4;
    public static final int EVENT_ERROR = 5;
    public static final int EVENT_PROGRESS = 6;
    public static final int EVENT_FULL_SCREEN = 31;
    public static final int EVENT_NORMAL_SCREEN = 32;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DPLayer> layers = new ArrayList<>();
    private TTVideoEngine engine;
    private PlayerListener listener;
    private LayerListener layerListener;
    private String url;
    private VideoModel model;
    private boolean sourceSet;
    private boolean looping = true;
    private boolean fullScreen;
    private long watchedBefore;

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(AdData2 video) {
        release();
        url = video == null ? null : video.getUrl();
        model = null;
    }

    public void setUrl(AdData videoModel) {
        release();
        url = null;
        model = videoModel == null ? null : VodEngineManager.convertToVideoModel(videoModel);
    }

    public void setVideoListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setLayerListener(LayerListener listener) {
        this.layerListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (engine != null) {
            engine.setLooping(looping);
        }
    }

    // adds a layer over the video
    public void IL1Iii(View layer) {
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (layer instanceof DPLayer) {
            ((DPLayer) layer).attach(this);
            layers.add((DPLayer) layer);
        }
    }

    // a layer's request: 5000 enter full screen, 5001 leave it
    public void IL1Iii(PlayerEvent event) {
        if (event.getType() == 5000 && !fullScreen) {
            setFullScreen(true);
        } else if (event.getType() == 5001 && fullScreen) {
            setFullScreen(false);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        int type = full ? EVENT_FULL_SCREEN : EVENT_NORMAL_SCREEN;
        dispatch(type, 0);
        if (layerListener != null) {
            layerListener.onEvent(PlayerEvent.obtain(type));
        }
    }

    public void start() {
        if (model == null && TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(-9999, "no playable url", null);
            }
            dispatch(EVENT_ERROR, -9999);
            return;
        }
        if (engine == null) {
            engine = VodEngineManager.createEngine();
            engine.setLooping(looping);
            engine.setListener(engineListener);
            sourceSet = false;
        }
        if (!sourceSet) {
            if (model != null) {
                engine.setVideoModel(model);
            } else {
                engine.setDirectUrlUseDataLoader(url, SignUtils.computeHash(url));
            }
            sourceSet = true;
        }
        engine.play();
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public boolean isPlaying() {
        return engine != null && engine.getPlaybackState() == 1;
    }

    // play or pause
    public void I丨L() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    // stops; the next start plays from the beginning
    public void I1I() {
        if (engine != null) {
            engine.stop();
        }
    }

    // back to the beginning of the video
    public void ILil() {
        I1I();
    }

    // releases the engine
    public void IL1Iii() {
        release();
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (engine != null) {
            watchedBefore += engine.getWatchedDuration();
            engine.release();
            engine = null;
        }
        sourceSet = false;
    }

    public void seekTo(long position) {
        if (engine != null) {
            engine.seekTo((int) position, null);
        }
    }

    public int getBufferedPercentage() {
        return engine == null ? 0 : engine.getLoadedProgress();
    }

    public long getCurrentPosition() {
        return engine == null ? 0 : engine.getCurrentPlaybackTime();
    }

    public long getDuration() {
        return engine == null ? 0 : engine.getDuration();
    }

    public long getWatchedDuration() {
        return watchedBefore + (engine == null ? 0 : engine.getWatchedDuration());
    }

    private void dispatch(int event, long value) {
        for (DPLayer layer : layers) {
            layer.onPlayerEvent(event, value);
        }
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long position = getCurrentPosition();
                dispatch(EVENT_PROGRESS, position);
                if (listener != null) {
                    listener.onProgress(position);
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    private final VideoEngineAdapter engineListener = new VideoEngineAdapter() {
        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            if (listener != null) {
                listener.onBufferUpdate(percent, 0);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            handler.removeCallbacks(progress);
            dispatch(EVENT_COMPLETE, 0);
            if (listener != null) {
                listener.onCompletion();
            }
        }

        @Override
        public void onError(Error error) {
            handler.removeCallbacks(progress);
            dispatch(EVENT_ERROR, error.code);
            if (listener != null) {
                listener.onError(error.code, error.description, null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (listener != null) {
                listener.onInfo(state, 0);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (state == 1) {
                dispatch(EVENT_PLAY, 0);
                handler.removeCallbacks(progress);
                handler.post(progress);
                if (listener != null) {
                    listener.onPlay();
                }
            } else if (state == 2) {
                handler.removeCallbacks(progress);
                dispatch(EVENT_PAUSE, 0);
                if (listener != null) {
                    listener.onPause();
                }
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            dispatch(EVENT_PREPARED, 0);
            if (listener != null) {
                listener.onPrepared();
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            if (listener != null) {
                listener.onError(status, "video status error", null);
            }
        }
    };
}
