package com.ads.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * The video render view of the player (DeviceIdFactory): a TextureView that hands its surface to
 * the player it is set to, sized to the video keeping its aspect.
 */
public class DefaultOaidProvider extends TextureView implements OaidProvider, TextureView.SurfaceTextureListener {

    public MediaPlayerBase player;
    public Surface surface;
    public int videoWidth;
    public int videoHeight;

    public DefaultOaidProvider(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(MediaPlayerBase listener) {
        this.player = listener;
        if (surface != null && player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
