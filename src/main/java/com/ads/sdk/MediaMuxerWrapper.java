/*
 * Records media tracks and output settings for a recording: each added track gets a list index
 * that later sample writes use to find it. The output file and orientation are held for callers to
 * read back.
 */
package com.ads.sdk;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaMuxerWrapper {

    public ArrayList<MediaTrack> tracks = new ArrayList<>();

    public File outputFile;

    public Orientation orientation = Orientation.ROTATION_0;

    public MediaMuxerWrapper() {
    }

    public ArrayList<MediaTrack> getTracks() {
        return tracks;
    }

    public void setOutputFile(File file) {
        outputFile = file;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Only 0, 90, 180 and 270 are mapped; any other value, such as 45 or -90, leaves the current
     * orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation == 0) {
            this.orientation = Orientation.ROTATION_0;
        } else if (orientation == 90) {
            this.orientation = Orientation.ROTATION_90;
        } else if (orientation == 180) {
            this.orientation = Orientation.ROTATION_180;
        } else if (orientation == 270) {
            this.orientation = Orientation.ROTATION_270;
        }
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * Indexes outside the track list are ignored without an error, so sample data for an unknown
     * index is dropped.
     */
    public void writeSampleData(int trackIndex, long timeUs, MediaCodec.BufferInfo info) throws Exception {
        if (trackIndex >= 0 && trackIndex < tracks.size()) {
            tracks.get(trackIndex).writeSampleData(timeUs, info);
        }
    }

    /**
     * The new track is created with the current size as its index, so the returned value always
     * matches its position, e.g. 0 for the first track and 1 for the second.
     */
    public int addTrack(MediaFormat format, boolean isVideo) throws Exception {
        tracks.add(new MediaTrack(tracks.size(), format, isVideo));
        return tracks.size() - 1;
    }

    public void onSizeChanged(int width, int height) {
    }
}
