/*
 * Serializable snapshot of a transfer: the bytes done so far, the total length, and whether it has
 * finished.
 */
package com.ads.sdk;

import java.io.Serializable;

public class ProgressModel implements Serializable {
    public long currentBytes;
    /**
     * Stored exactly as given; nothing here checks it against currentBytes.
     */
    public long contentLength;
    public boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }
}
