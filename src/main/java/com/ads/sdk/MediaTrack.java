package com.ads.sdk;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * One track of an MP4 being written: its format and, per sample, where its bytes lie in the
 * file, their size, time and whether it is a sync (key) frame.
 */
public class MediaTrack {

    public final int trackId;
    public final MediaFormat format;
    public final boolean isVideo;
    public final List<long[]> samples = new ArrayList<>();
    public final int timeScale;

    public MediaTrack(int index, MediaFormat format, boolean isVideo) {
        this.trackId = index + 1;
        this.format = format;
        this.isVideo = isVideo;
        this.timeScale = isVideo ? 90000 : format.containsKey(MediaFormat.KEY_SAMPLE_RATE)
                ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
    }

    /** Records a sample written at offset in the file. */
    public void writeSampleData(long offset, MediaCodec.BufferInfo info) {
        boolean sync = !isVideo || (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        samples.add(new long[]{offset, info.size, info.presentationTimeUs, sync ? 1 : 0});
    }

    public List<long[]> getSamples() {
        return samples;
    }

    /** Each sample's duration in the track's time scale; the last repeats the one before. */
    public long[] getSampleDurations() {
        long[] durations = new long[samples.size()];
        for (int i = 0; i + 1 < samples.size(); i++) {
            long delta = samples.get(i + 1)[2] - samples.get(i)[2];
            durations[i] = Math.max(1, delta * timeScale / 1000000L);
        }
        if (durations.length > 0) {
            durations[durations.length - 1] = durations.length > 1 ? durations[durations.length - 2] : timeScale / 25;
        }
        return durations;
    }

    public long getDuration() {
        long total = 0;
        for (long duration : getSampleDurations()) {
            total += duration;
        }
        return total;
    }
}
