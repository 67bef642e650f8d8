package com.ads.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file shipped in assets into the app's files folder, once: an existing copy is kept.
 */
public final class AssetCopier {

    public static void copy(Context context, String name) {
        File target = new File(context.getFilesDir(), name);
        if (target.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            Logger2.logError(e);
        }
    }
}
