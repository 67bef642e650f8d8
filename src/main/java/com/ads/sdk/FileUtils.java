package com.ads.sdk;

import android.os.Environment;

import com.cyrelor.bigfilemanager.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * File helpers of the big-file screens. rootPath and externalPath are the external storage's path
 * in lower case, as the big-file scanner compares folder paths.
 */
public class FileUtils {
    public static String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase();
    public static String rootPath = externalPath;

    /**
     * The path below external storage, e.g. "/Download/a.zip"; other paths stay whole.
     */
    public static String getDisplayPath(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.startsWith(root) ? path.substring(root.length()) : path;
    }

    /**
     * The icon of the file's type first.
     */
    public static int[] getIconResIds(String path) {
        switch (FileType.detectType(PathHasher.getExtension(path))) {
            case AUDIO:
                return new int[]{R.drawable.ic_bf_music};
            case VIDEO:
                return new int[]{R.drawable.ic_bf_video};
            case IMAGE:
                return new int[]{R.drawable.ic_bf_image};
            case APK:
                return new int[]{R.drawable.ic_bf_apk};
            case DOCUMENT:
                return new int[]{R.drawable.ic_bf_document};
            case ARCHIVE:
                return new int[]{R.drawable.ic_bf_archive};
            default:
                return new int[]{R.drawable.ic_bf_unknown};
        }
    }

    public static String getTypeName(FileType type) {
        switch (type) {
            case AUDIO:
                return "音频";
            case VIDEO:
                return "视频";
            case IMAGE:
                return "图片";
            case APK:
                return "安装包";
            case DOCUMENT:
                return "文档";
            case ARCHIVE:
                return "压缩包";
            default:
                return "其他";
        }
    }

    public static String readFile(String path) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
