/*
 * Stores ad images as PNG files in the app-private "icon" directory and reads them back by the
 * same key. The key is the ad's subtitle and tag, joined by an underscore. Saving is handed to
 * TaskRunner.execute, while load scans the directory on the calling thread. A non-empty icon
 * already stored under a key is never overwritten.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IconCache {
    /**
     * Wraps a single ad in a list so it goes through the same background path as saveAll.
     */
    public static void save(RankedAdItem ad) {
        List<RankedAdItem> ads = new ArrayList<>();
        ads.add(ad);
        saveAll(ads);
    }

    public static void saveAll(final List<RankedAdItem> ads) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                File iconDir = AppContext.get().getDir("icon", Context.MODE_PRIVATE);
                // A null list is treated as empty.
                int count = ads == null ? 0 : ads.size();
                for (int i = 0; i < count; i++) {
                    RankedAdItem ad = ads.get(i);
                    if (ad.getImage() != null) {
                        Bitmap bm = ad.getImage();
                        // Subtitle "abc" and tag "7" give abc_7.png, and load must be called with
                        // the same two values.
                        File fileIcon = new File(iconDir, ad.getSubtitle() + "_" + ad.getTag() + ".png");
                        // Writes only when the file is missing or empty, so an icon already stored
                        // is kept even if the ad's image changed.
                        if (!fileIcon.exists() || fileIcon.length() <= 0) {
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(fileIcon);
                                // Quality 100 has no effect for PNG, which is lossless.
                                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Closing in finally releases the stream even when compress
                                // throws.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static Bitmap load(String summary, String tag) {
        File iconDir = AppContext.get().getDir("icon", Context.MODE_PRIVATE);
        File temp = null;
        String fileName = "";
        if (iconDir.exists() && iconDir.isDirectory()) {
            File[] files = iconDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Matches by substring of the full path, so the first listed file containing
                    // the key wins; key abc_7.png also matches xabc_7.png.
                    if (file.getPath().contains(summary + "_" + tag + ".png")) {
                        DebugLog.logDebug("file path :" + file.getPath());
                        temp = file;
                        break;
                    }
                }
            }
        }
        if (temp != null) {
            fileName = temp.getAbsolutePath();
        }
        // Returns null when nothing can be decoded, which includes the case where no file matched.
        return BitmapFactory.decodeFile(fileName);
    }
}
