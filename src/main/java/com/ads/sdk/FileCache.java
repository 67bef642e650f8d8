/*
 * Deletes a named ".dat" file from a directory when it exists.
 */
package com.ads.sdk;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class FileCache {
    public final ArrayList<String> files = new ArrayList<>();

    public final void deleteFile(String dir, String name) {
        // A null or empty dir does nothing; otherwise name "a1" maps to a1.dat under dir, and the
        // delete result is ignored.
        if (!TextUtils.isEmpty(dir)) {
            String path = StringPrefsUtil.newStringBuilder(dir).append(File.separator).append(name).append(".dat").toString();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
