/*
 * Downloads audio files over HTTP into the directory given by VoiceCacheManager and returns
 * already cached files without a network call. init must supply the application Context before
 * download, which throws otherwise; prefetch skips that check. download and prefetch both enqueue
 * an OkHttp call and hand successful responses to saveResponseTo. That method streams the body to
 * disk and reports progress, completion or failure to an optional DownloadListener.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 音频缓存下载器
 */
@SuppressLint("StaticFieldLeak")
public class VoiceDownloader {
    /**
     * Created on the first getInstance call, with no locking.
     */
    public static VoiceDownloader instance;
    public OkHttpClient client = new OkHttpClient();
    public static Context appContext;

    public static VoiceDownloader getInstance() {
        if (instance == null) {
            instance = new VoiceDownloader();
        }
        return instance;
    }

    public static void init(Context appContext) {
        VoiceDownloader.appContext = appContext;
    }

    /**
     * 缓存下载
     */
    public void download(String url, DownloadListener listener) {
        // Fails fast when init has not run, before any cache lookup or request.
        if (appContext == null) {
            throw new RuntimeException("VoiceDownloadUtil请在Application中使用 SPlayer.init()方法");
        }
        // 下载前缓存判断
        String filePath = VoiceCacheManager.getInstance().getCachedFilePath(url);
        if (filePath != null) {
            if (listener != null) {
                listener.onProgress(100);
                listener.onComplete(new File(VoiceCacheManager.getInstance().getCachePath(), VoiceCacheManager.getInstance().getFileName(url)));
            }
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once; the callbacks below arrive on OkHttp's worker threads, not the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // Only a successful response body is saved.
                if (!response.isSuccessful()) {
                    // Closing releases the connection, and the listener gets an IOException
                    // carrying the status, such as "HTTP 404".
                    response.close();
                    if (listener != null) {
                        listener.onError(new IOException("HTTP " + response.code()));
                    }
                    return;
                }
                saveResponseTo(url, response, listener);
            }
        });
    }

    /**
     * 预加载
     */
    public void prefetch(final String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Prefetch failures are only logged.
                Log.d("VoiceDownloadUtil", "onFailure" + e.toString());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // With a null listener the file is saved with no callbacks.
                saveResponseTo(url, response, null);
            }
        });
    }

    public final void saveResponseTo(String url, Response response, DownloadListener listener) {
        // 文件保存路径判断
        File dir = new File(VoiceCacheManager.getInstance().getCachePath());
        if (!dir.exists()) {
            // The mkdirs result is not checked; if it fails, opening the output stream throws and
            // the IOException path below runs.
            dir.mkdirs();
        }
        File file = new File(dir, VoiceCacheManager.getInstance().getFileName(url));
        // 流数据接收
        InputStream is = Objects.requireNonNull(response.body()).byteStream();
        OutputStream os = null;
        long totalBytes = 0;
        long contentLength = 0;
        int progress;
        // With a 10 KB buffer, each chunk read triggers one onProgress call.
        byte[] buf = new byte[10 * 1024];
        int read;
        boolean failed = false;
        try {
            os = new FileOutputStream(file);
            contentLength = Objects.requireNonNull(response.body()).contentLength();
            while ((read = is.read(buf)) != -1) {
                os.write(buf, 0, read);
                totalBytes += read;
                // Progress is a percentage of contentLength, so 5120 of 10240 bytes gives 50.
                progress = (int) ((totalBytes * 1.0f / contentLength) * 100);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        } catch (IOException e) {
            // The partial file is removed and onComplete is not called afterwards.
            failed = true;
            // The partial file is deleted, and the failed flag keeps the finally block from
            // reporting completion.
            file.delete();
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            try {
                is.close();
                if (os != null) {
                    os.close();
                }
                // onComplete runs only after both streams have closed without error; if a close
                // throws, onError is sent instead.
                if (listener != null && !failed) {
                    listener.onComplete(new File(VoiceCacheManager.getInstance().getCachePath(), VoiceCacheManager.getInstance().getFileName(url)));
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }
}
