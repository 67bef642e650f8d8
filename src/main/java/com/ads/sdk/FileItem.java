package com.ads.sdk;

import java.io.File;

/**
 * A file offered for deleting: its id and type in the list that shows it, the icon drawn for it,
 * its path and name, whether it is picked, and how deleting it went.
 */
public class FileItem {
    public int id;
    public int type;
    public int iconRes;
    public String path;
    public String name;
    public FileStatus status = FileStatus.UNCHECKED;
    /**
     * 0 once the file has been deleted; -1 before, or when deleting failed.
     */
    public int errorCode = -1;

    public FileItem(int id, int type, int iconRes) {
        this.id = id;
        this.type = type;
        this.iconRes = iconRes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.status = selected ? FileStatus.CHECKED : FileStatus.UNCHECKED;
    }

    public FileStatus getStatus() {
        return status;
    }

    /**
     * Deletes the file (runs off the main thread).
     */
    public void prepare() {
        errorCode = new File(path).delete() ? 0 : -1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
