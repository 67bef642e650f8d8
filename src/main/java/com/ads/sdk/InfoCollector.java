/*
 * Base for collectors that parse JSON and share a small value through a file on external storage.
 * The flags record whether a subclass reads, writes or needs locking; the two-argument constructor
 * leaves locking off. readOrWriteFile returns valid content already in the file, read under an
 * exclusive lock, or else writes the supplied content and returns it.
 */
package com.ads.sdk;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InfoCollector {

    public boolean cacheFlag;
    public boolean enabledFlag;
    public boolean writeFlag;
    public boolean lockFlag;

    public InfoCollector(boolean needRead, boolean needWrite) {
        this.enabledFlag = needRead;
        this.writeFlag = needWrite;
        this.lockFlag = false;
    }

    public InfoCollector(boolean needRead, boolean needWrite, boolean needLock) {
        this.enabledFlag = needRead;
        this.writeFlag = needWrite;
        this.lockFlag = needLock;
    }

    public abstract boolean parseJson(JSONObject json) throws JSONException;

    /**
     * Returns the valid content cached in the shared file, otherwise stores fileContents there and returns it.
     */
    public String readOrWriteFile(String fileName, String fileContents) {

        String dirPath;
        RandomAccessFile raf = null;
        FileLock fileLock = null;

        // When external storage is not mounted, the file is never touched and the caller's
        // contents come back unchanged.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.snssdk.api.embed/cache";
        } else {
            return fileContents;
        }


        String filePath = dirPath + "/" + fileName;

        try {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return fileContents;
            }

            File file = new File(filePath);
            // "rwd" mode writes content to the device synchronously; lock() blocks until no other
            // process holds a lock on the file.
            raf = new RandomAccessFile(file, "rwd");
            fileLock = raf.getChannel().lock();

            if (file.isFile()) {
                byte[] bs = new byte[129];
                int readCount = raf.read(bs, 0, 129);
                // Only reads of 1 to 128 bytes are used. A file of 129 bytes or more fills the
                // buffer and, like an empty file, is overwritten below.
                if (readCount > 0 && readCount < 129) {
                    String readString = new String(bs, 0, readCount, "UTF-8");
                    if (JsonUtil.isValid(readString)) {
                        return readString;
                    }
                }
            }

            byte[] bs1 = fileContents.getBytes("UTF-8");
            // Truncating first keeps leftover bytes from longer old content from remaining after
            // the new bytes.
            raf.setLength(0L);
            raf.write(bs1);

            return fileContents;
        } catch (IOException e) {
            // On API 23+, a missing storage read permission turns the failure into a
            // SecurityException thrown to the caller; otherwise the error is reported on those
            // versions and the supplied contents are returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionValue = RecordStore.getInstance().context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
                if (permissionValue != PackageManager.PERMISSION_GRANTED) {
                    throw new SecurityException(e);
                }
                ErrorReporter.report(e);
            }
            return fileContents;
        } finally {
            // The lock is released before the file is closed, and errors from either step are
            // ignored.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (Exception ex) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
