/*
 * Deletes a media file by path. deleteByType picks the MediaStore collection for the type code,
 * builds a selection matching the path, and queues the work on a thread pool. The worker deletes
 * the matching MediaStore rows, then deletes the file on disk if any row was removed.
 */
package com.ads.sdk;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class MediaFileDeleter {

    public static void deleteByType(Context context, int type, String targetPath) {
        // A null context or an empty path returns without doing anything.
        if (context == null || TextUtils.isEmpty(targetPath)) {
            return;
        }
        //根据path去删除媒体文件
        File file = new File(targetPath); //构建文件对象
        Uri uri = null;
        String str = "";
        // 1000：图片，1001：视频，1002：音频，1003：其他文件
        if (type == 1000) {
            try {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                str = MediaStore.Images.Media.DATA;
            } catch (Exception e) {
                return;
            }
        } else if (type == 1001) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            str = MediaStore.Video.Media.DATA;
        } else if (type == 1002) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            str = MediaStore.Audio.Media.DATA;
        } else if (type == 1003) {
            uri = MediaStore.Files.getContentUri("external");
            str = MediaStore.Files.FileColumns.DATA;
        }
        // An unrecognized type code leaves uri null, so nothing is queued.
        if (uri != null && !TextUtils.isEmpty(str)) {
            // 转义双引号，避免路径改变查询条件
            str += " like \"" + targetPath.replace("\"", "\"\"") + "\"";
            submitDelete(context, file, uri, str);
        }
    }

    public static void submitDelete(final Context context, final File file, final Uri uri, final String str) {
        //异步删除文件
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                deleteFromResolver(context, uri, str, file);
            }
        });
    }
    
    public static final void deleteFromResolver(Context context, Uri uri, String str, File file) {
        Logger2.info("file_delete_1", "uri= " + uri.toString() + ", str= " + str);
        int result = 0;
        try {
            // The whole condition is inside the selection string with no arguments; the return
            // value is the number of rows removed.
            result = context.getContentResolver().delete(uri, str, null);
        } catch (Exception e) {
            // If the resolver throws, the file is deleted directly instead; result stays 0 on this
            // path, so the code below also logs the failure message.
            Logger2.info("file_delete_1", "e= " + e.getMessage());
            try {
                file.delete();
                Logger2.info("file_delete_1", file.getPath() + ", 文件删除成功");
            } catch (Exception e1) {
                Logger2.info("file_delete_1", "e1= " + e1.getMessage());
                Logger2.info("file_delete_1", file.getPath() + ", 文件删除失败");
            }
        }
        // The file on disk is removed only after the resolver reports at least one deleted row.
        if (result > 0) {
            Logger2.info("file_delete_1", file.getPath() + ", 文件删除成功");
            file.delete();
        } else {
            Logger2.info("file_delete_1", file.getPath() + ", 文件删除失败");
        }
    }

}
