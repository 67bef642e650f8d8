/*
 * Takes one screenshot through MediaProjection on Lollipop and later. The constructor gets the
 * projection from the permission result and sizes an ImageReader to the real screen. capture()
 * mirrors the screen onto that reader through a virtual display, and 200 ms later it hands the
 * newest frame to SaveImageTask. The task turns the frame into a Bitmap, writes it as a PNG, stops
 * the projection and reports the outcome to captureCallback on the main thread.
 */
package com.ads.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

public class ScreenCapture {
    /**
     * The context is held through a SoftReference, so getContext() returns null once the context
     * has been cleared.
     */
    public final SoftReference<Context> contextRef;
    public int screenWidth;
    public int screenHeight;
    public MediaProjection mediaProjection;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public String filePath = "";
    public CaptureCallback captureCallback;
    /**
     * resultCode and data are the permission result passed to getMediaProjection. Below Lollipop
     * the projection and the reader stay null, and capture() does nothing.
     */
    public ScreenCapture(Context context, int resultCode, Intent data) {
        contextRef = new SoftReference<>(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            // The reader keeps at most 2 RGBA_8888 images at the full real screen size, which
            // matches the size of the virtual display created later.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        }
    }

    /**
     * Setting filePath first makes getFilePath() return savePath; an empty savePath still falls
     * back to a generated name.
     */
    public void captureTo(String savePath, CaptureCallback callback) {
        filePath = savePath;
        capture(callback);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Mirrors the screen onto the reader's surface at the reader's size and the system density,
     * and keeps the display in virtualDisplay so it can be released later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void createDisplay() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                screenWidth,
                screenHeight,
                metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    public void release2() {
        if (virtualDisplay != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                virtualDisplay.release();
            }
        }
        if (mediaProjection != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection.stop();
            }
        }
    }

    /**
     * The callback is read once into a local and posted to the main looper, so onSuccess and
     * onFailure run on the main thread even though SaveImageTask calls this from its background
     * thread. With no callback, nothing is posted.
     */
    private void deliverResult(final boolean success, final String path) {
        final CaptureCallback callback = captureCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(path);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void capture(CaptureCallback callback) {
        this.captureCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createDisplay();
            // The 200 ms delay gives the virtual display time to render a frame.
            // acquireLatestImage may still return null, and doInBackground then releases the
            // projection and reports failure.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // acquireLatestImage skips older buffered frames and returns the newest one,
                    // or null when none is ready.
                    Image image = imageReader.acquireLatestImage();
                    new SaveImageTask().execute(image);
                }
            }, 200);
        }
    }


    public interface CaptureCallback {
        void onSuccess(String filePath);
        void onFailure();
    }

    /**
     * A generated name uses SystemClock.currentThreadTimeMillis() inside the app's external
     * "screenshot" folder, such as ".../screenshot/1234.png". It is stored in filePath, so later
     * calls return the same path.
     */
    public final String getFilePath() {
        if (TextUtils.isEmpty(filePath)) {
            filePath = getContext().getExternalFilesDir("screenshot").getAbsoluteFile() + "/" + SystemClock.currentThreadTimeMillis() + ".png";
        }
        return filePath;
    }

    public final Context getContext() {
        return contextRef.get();
    }

    /**
     * Runs on an AsyncTask background thread and returns null on every path, so onPostExecute
     * never gets a bitmap; results are reported only through deliverResult.
     */
    public class SaveImageTask extends AsyncTask<Image, Void, Bitmap> {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public Bitmap doInBackground(Image... params) {
            // A missing or null image releases the projection and reports failure.
            if (params == null || params.length < 1 || params[0] == null) {
                release2();
                deliverResult(false, null);
                return null;
            }

            Bitmap bitmap = null;

            Image image = params[0];

            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            //每个像素的间距
            int pixelStride = planes[0].getPixelStride();
            //总的间距
            int rowStride = planes[0].getRowStride();
            // Rows may be wider than the image. With width 1080, pixelStride 4 and rowStride 4352,
            // rowPadding is 4352 − 4320 = 32 bytes, so the temporary bitmap is 1080 + 32/4 = 1088
            // pixels wide to take the padded buffer and is then cropped back to 1080.
            int rowPadding = rowStride - pixelStride * width;


            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);

            image.close();

            if (bitmap != null) {
                try {
                    File imFile = new File(getFilePath());
                    if (!imFile.exists()) {
                        imFile.createNewFile();
                    }
                    // PNG is lossless, so the quality value 90 has no effect. Either exception
                    // reports failure and releases the projection before returning.
                    FileOutputStream fos = new FileOutputStream(imFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    deliverResult(false, null);
                    release2();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    deliverResult(false, null);
                    release2();
                    return null;
                }
            }


            // After the file is written, the bitmap is recycled and the display and projection are
            // released, and only then is success reported with the path.
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            if (virtualDisplay != null) {
                virtualDisplay.release();
            }

            if (mediaProjection != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection.stop();
                }
            }
            deliverResult(true, getFilePath());
            return null;
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onPostExecute(Bitmap bm) {
            super.onPostExecute(bm);

        }
    }
}
