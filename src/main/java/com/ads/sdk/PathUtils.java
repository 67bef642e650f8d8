package com.ads.sdk;

import com.qz.old.phone.bell.R;

import java.util.Locale;

/**
 * What a file path tells about the file.
 */
public final class PathUtils {

    /**
     * The list icon for the file's kind, told by its extension: picture, video, audio, or any
     * other file.
     */
    public static int getIconRes(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        int dot = lower.lastIndexOf('.');
        String ext = dot < 0 ? "" : lower.substring(dot + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return R.drawable.wechat_icon_image;
            case "mp4":
            case "3gp":
            case "mov":
            case "avi":
                return R.drawable.wechat_icon_video;
            case "amr":
            case "silk":
            case "mp3":
            case "aac":
            case "wav":
                return R.drawable.wechat_icon_audio;
            default:
                return R.drawable.wechat_icon_file;
        }
    }
}
