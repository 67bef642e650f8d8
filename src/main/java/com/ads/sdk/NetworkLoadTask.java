package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an http(s) image, keeps its bytes in the disk cache (where UrlDispatcher looks next
 * time) and decodes it. A non-200 answer or undecodable bytes give no bitmap and nothing is kept.
 */
public class NetworkLoadTask extends BaseImageLoader {
    public static final int TIMEOUT_MS = 15000;
    public final Context context;

    public NetworkLoadTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap fetchBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            byte[] data = BasicNetwork.readFully(connection.getInputStream());
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                File file = ImageFileUtils.getFile(context, url);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
