/*
 * Wraps a TTVideoEngine behind the MediaPlayerBase methods. The data source is set either as a
 * direct URL with a hash or as a VideoModel built from AdData; prepareAsync starts playback, and
 * start attaches playerListener so engine events are forwarded to callback. Engine load and
 * playback states are turned into onError and onInfo codes. Playback state 1, render start and
 * prepareAsync begin a progress loop in which message 1001 on the inherited handler fires every 60
 * ms and reports getBufferedPosition through callback.onProgress; pause, stop, release and
 * playback states 0 and 2 remove that message. Speed is held in one PlaybackParams object that is
 * re-applied to the engine on each change.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

public class TtVideoPlayer extends MediaPlayerBase {

    public TTVideoEngine engine;

    public PlaybackParams playbackParams;

    public Context context;

    public TtVideoPlayer(Context context) {
        // When a context is given, its application context is kept; when it is null,
        // AppContextProvider supplies one.
        this.context = context != null ? context.getApplicationContext() : AppContextProvider.getAppContext();
        engine = VodEngineManager.createEngine();
        // The same PlaybackParams instance is kept for the life of the player, so getSpeed reads
        // it without touching the engine and setVolume(float) changes and re-applies it.
        playbackParams = new PlaybackParams();
        //播放器的倍速
        playbackParams.setSpeed(1.f);
        engine.setPlaybackParams(playbackParams);
    }

    @Override
    public long getCurrentPosition() {
        if (engine != null) {
            return engine.getDuration();
        }
        return 0;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        if (engine != null ) {
            // headers is read directly, so a map must be passed. An empty or missing "file_hash"
            // falls back to a hash computed from the path, and that value is handed to the engine
            // together with the URL.
            String hash = headers.get("file_hash");
            hash = TextUtils.isEmpty(hash) ? SignUtils.computeHash(path) : hash;
            engine.setDirectUrlUseDataLoader(path, hash);
        }
    }

    @Override
    public void prepareAsync() {
        // Starts the 60 ms progress loop before asking the engine to play; onMessage keeps the
        // loop running until a removeMessages call.
        handler.sendEmptyMessageDelayed(1001, 60);

        if (engine != null) {
            //开始播放
            engine.play();
        }
    }


    @Override
    public long getBufferedPosition() {
        if (null != engine) {
            return engine.getCurrentPlaybackTime();
        }
        return 0;
    }

    @Override
    public float getSpeed() {
        return playbackParams.getSpeed();
    }

    @Override
    public int getAudioSessionId() {
        if (engine != null) {
            int state = engine.getPlaybackState();
            // States 1, 2 and 3 pass through unchanged and any other value becomes 0; isPlaying
            // reads this method, so only state 1 counts as playing.
            switch (state) {
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                case 3:
                    state = 3;
                    break;
                default:
                    state = 0;
                    break;

            }
            return state;
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (getAudioSessionId() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void pause() {
        // Removing the pending message first means no onProgress report follows this call.
        handler.removeMessages(1001);
        if (null != engine) {
            engine.stop();
        }

    }

    @Override
    public void stop() {
        handler.removeMessages(1001);
        // The engine is paused only when its playback state is 1, the state isPlaying treats as
        // playing; in any other state this method only ends the progress loop.
        if (engine != null) {
            //获取当前视频播放状态
            if (1 == engine.getPlaybackState()) {
                //暂停播放
                engine.pause();
            }
        }

    }

    @Override
    public void onMessage(Message msg) {
        // Each 1001 message reports one progress value and posts the next one 60 ms later, so the
        // loop runs until the message is removed. A null callback skips the report but keeps the
        // loop going.
        if (msg.what == 1001) {
            if (callback != null) {
                callback.onProgress(this.getBufferedPosition());
            }
            handler.sendEmptyMessageDelayed(1001, 60);
        }
    }


    @Override
    public void start() {
        // Playback events reach callback only after this call has attached playerListener.
        if (engine != null) {
            //设置播放器回调
            engine.setListener(playerListener);
        }
    }

    @Override
    public long getDuration() {
        if (null != engine) {
            return engine.getWatchedDuration();
        }
        return 0;
    }

    @Override
    public void release() {
        // Passing null removes every pending message and callback on the handler, including the
        // progress loop, before the engine is released.
        handler.removeCallbacksAndMessages(null);
        if (null != engine) {
         //执行释放
         engine.release();
        }
    }

    @Override
    public void setDataSource(AdData data) {
        if (null != engine) {
            try {
                // Any failure while building or setting the VideoModel is logged and not rethrown,
                // so the caller gets no error from this call.
                VideoModel videoModel = VodEngineManager.convertToVideoModel(data);
                engine.setVideoModel(videoModel);
            }catch (Throwable e) {
                AdLog2.error("TTPlayer", "setDataSource1", e);
            }
        }

    }

    @Override
    public void seekTo(long location) {
        if (null != engine ) {
            // The position is narrowed to int by intValue(), which keeps the low 32 bits: 5000
            // stays 5000, but 2147483648 becomes -2147483648. The completion listener ignores its
            // result.
            engine.seekTo(Long.valueOf(location).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean b) {

                }
            });
        }
    }

    //当前视频的拉取状况
    @Override
    public int getStatus() {
        if (null != engine) {
            return  engine.getLoadedProgress();
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != engine) {
            engine.setSurface(surface);
        }
    }

    //设置不同音轨的音量
    @Override
    public void setVolume(float lVolume, float rVolume) {
        if (null != engine) {
            //得到设置的音量信息，根据设置的倍率
            float maxVolume = engine.getMaxVolume();
            engine.setVolume(lVolume * maxVolume, rVolume * maxVolume);
        }
    }


    @Override
    public void setLooping(boolean looping) {
        if (null != engine) {
            engine.setLooping(looping);
        }
    }

    @Override
    public void setVolume(float speed) {
        if (null != engine) {
            // The float argument is stored as the playback speed and the shared params are
            // re-applied, so getSpeed returns it afterwards; without an engine, nothing changes.
            playbackParams.setSpeed(speed);
            engine.setPlaybackParams(playbackParams);
        }
    }

    /**
     * Logs each engine event under the "TTPlayer" tag and forwards it to callback when callback is
     * set; several events also start or stop the progress loop.
     */
    public VideoEngineAdapter playerListener = new VideoEngineAdapter() {
        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onBufferingUpdate: " + percent);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onCompletion");
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) { // 播放出错的时候调用
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onError: " + error.toString());
            if (callback != null) {
                callback.onError(error.code, error.toString(), null);
            }

        }
        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) { // 视频加载状态变化
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onLoadStateChanged: " + state);
            // Load state 3 is reported as error -50. States 1 and 2 become info codes -31 and -32,
            // any other state becomes info code -30, and each is sent with extra 0.
            if (state == 3) {
                if (callback != null) {
                    callback.onError(-50, "load state error", null);

                }
            }else {
                int status = -30;
                if (state == 1) {
                    status = -31;
                } else if (state == 2) {
                    status = -32;
                }
                if (callback != null) {
                    callback.onInfo(status, 0);
                }
            }

        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) { // 播放状态变化
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onPlaybackStateChanged: " + state);
            // Playback state 3 is reported as error -51. State 1 gives info -41 and starts the
            // progress loop, state 2 gives -42 and stops it, state 0 stops it with code -40, and
            // any other state reports -40 without touching the loop.
            if(state == 3){
                if (callback != null) {
                    callback.onError(-51, "play state error", null);
                }
            }else {
                int code = -40;
                if (state == 1) {
                    code = -41;
                    handler.sendEmptyMessageDelayed(1001, 60);
                } else if (state == 2) {
                    code = -42;
                    handler.removeMessages(1001);
                } else if (state == 0) {
                    handler.removeMessages(1001);
                }
                if (callback != null) {
                    callback.onInfo(code, 0);
                }
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onPrepared");
            if(callback != null) {
                callback.onPrepared();
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {   //播放开始
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onRenderStart");
            // Render start also starts the progress loop, before onStart is delivered.
            handler.sendEmptyMessageDelayed(1001, 60);
            if(callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onStreamChanged: " + type);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {   //宽高变化回调
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onVideoSizeChanged: " + width + ", " + height);
            if(callback != null) {
                callback.onSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoStatusException(int status) {    //视频播放状态异常时回调
            String tt1 = "TTPlayer";
            AdLog2.debug(tt1, "onVideoStatusException: " + status);
            // The engine's status value is passed through unchanged as the error code.
            if (callback != null) {
                callback.onError(status, "video status error", null);
            }
        }
    };
}
