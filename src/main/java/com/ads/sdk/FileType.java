/*
 * Sorts file extensions into broad categories using Android's MimeTypeMap. Fixed lists of document
 * and archive MIME types and archive extensions serve as fallbacks. It also opens a file in
 * another app through a chooser intent. Every list is rebuilt on each call, so callers may change
 * what they get back.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.cyrelor.bigfilemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public enum FileType {
    AUDIO,
    VIDEO,
    IMAGE,
    APK,
    DOCUMENT,
    ARCHIVE,
    UNKNOWN;

    /**
     * Used only when MimeTypeMap knows the extension but no earlier rule matched its type.
     */
    public static List<String> archiveExtensions() {
        List<String> list = new ArrayList<>();
        list.add("7z");
        list.add("gz");
        list.add("xz");
        return list;
    }

    public static List<String> archiveMimeTypes() {
        List<String> list = new ArrayList<>();
        list.add("application/rar");
        list.add("application/zip");
        list.add("application/x-apple-diskimage");
        list.add("application/x-cpio");
        list.add("application/x-debian-package");
        list.add("application/x-gtar");
        list.add("application/x-iso9660-image");
        list.add("application/x-tar");
        return list;
    }

    /**
     * Two hidden thumbnail folders under FileUtils.rootPath, built fresh on each call and not used
     * by detectType.
     */
    public static List<String> thumbnailDirs() {
        List<String> list = new ArrayList<>();
        list.add(FileUtils.rootPath + "/dcim/.thumbnails");
        list.add(FileUtils.rootPath + "/.thumbnails");
        return list;
    }

    public static List<String> newEmptyList(){
        return new ArrayList<>();
    }
    public static List<String> documentMimeTypes() {
        List<String> list = new ArrayList<>();
        list.add("application/epub+zip");
        list.add("application/pdf");
        list.add("application/rss+xml");
        list.add("application/msword");
        list.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        list.add("application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        list.add("application/vnd.ms-excel");
        list.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        list.add("application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        list.add("application/vnd.ms-powerpoint");
        list.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        list.add("application/vnd.openxmlformats-officedocument.presentationml.template");
        list.add("application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        list.add("application/xhtml+xml");
        return list;
    }

    /**
     * Order matters: the audio, video and image prefixes come first, then APK, text, and finally
     * the document and archive lists. For example "pdf" maps to application/pdf and gives
     * DOCUMENT.
     */
    public static FileType detectType(String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An extension MimeTypeMap does not know is UNKNOWN at once, so the list checks below run
        // only for extensions that have some MIME type.
        if (mimeType == null) {
            return FileType.UNKNOWN;
        }
        if (mimeType.startsWith("audio")) {
            return FileType.AUDIO;
        }
        if (mimeType.startsWith("video")) {
            return FileType.VIDEO;
        }
        if (mimeType.startsWith("image")) {
            return FileType.IMAGE;
        }
        if (mimeType.equals("application/vnd.android.package-archive")) {
            return FileType.APK;
        }
        if (mimeType.startsWith("text")) {
            return FileType.DOCUMENT;
        }
        if (documentMimeTypes().contains(mimeType)) {
            return FileType.DOCUMENT;
        }
        if (newEmptyList().contains(extension)) {
            return FileType.DOCUMENT;
        }
        if (archiveMimeTypes().contains(mimeType)) {
            return FileType.ARCHIVE;
        }
        if (archiveExtensions().contains(extension)) {
            return FileType.ARCHIVE;
        }
        return FileType.UNKNOWN;
    }

    public static void openFile(Context context, File file) {
        // The extension comes from the full path and is looked up the same way as in detectType.
        String extension = PathHasher.getExtension(file.getAbsolutePath());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android 7 a file:// URI may not leave the app; the app's FileProvider hands the
            // file over with read access.
            intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file), mimeType);
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK allows starting from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(intent, null);
            // The chooser is what actually gets started, so it needs the flag as well.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            // Any failure, such as no app handling the type or FileProvider rejecting the path,
            // shows a short toast instead of propagating.
            Toast.makeText(context, R.string.no_app_to_open,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void openFile(Context context, String path) {
        openFile(context, new File(path));
    }
}
