package com.cyrelor.word.modules.videocompresslib;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.ads.sdk.MediaMuxerWrapper;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The video compressor: decodes the source's video track with MediaCodec, encodes it again as
 * H.264 at a bitrate chosen by the quality, copies the audio track as it is, and writes the MP4
 * through {@link Mp4Builder}.
 * Frames go decoder to encoder as YUV buffers, at the source's size.
 */
public class VideoController {

    public static final String MIME_AVC = "video/avc";
    public static final long TIMEOUT_US = 10000;
    /** Quality 1 keeps the most; each step down halves the bits per pixel. */
    public static final float[] BITS_PER_PIXEL = {0.25f, 0.125f, 0.0625f};

    public static VideoController instance;

    public static synchronized VideoController getInstance() {
        if (instance == null) {
            instance = new VideoController();
        }
        return instance;
    }

    public interface ProgressListener {
        void onProgress(float percent);

        boolean shouldCancel();
    }

    /** The encoder's bitrate: bits per pixel of the quality, 25 frames a second. */
    public static int bitrateFor(int width, int height, int quality) {
        int index = Math.max(1, Math.min(quality, BITS_PER_PIXEL.length)) - 1;
        return Math.max(100000, (int) (width * height * 25 * BITS_PER_PIXEL[index]));
    }

    public boolean convertVideo(String srcPath, String destPath, int quality, ProgressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        Mp4Builder builder = null;
        boolean done = false;
        try {
            extractor.setDataSource(srcPath);
            int videoIndex = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    videoIndex = i;
                    break;
                }
            }
            if (videoIndex < 0) {
                return false;
            }
            MediaFormat input = extractor.getTrackFormat(videoIndex);
            int width = input.getInteger(MediaFormat.KEY_WIDTH);
            int height = input.getInteger(MediaFormat.KEY_HEIGHT);
            long totalBytes = Math.max(1, new File(srcPath).length());

            MediaFormat output = MediaFormat.createVideoFormat(MIME_AVC, width, height);
            output.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            output.setInteger(MediaFormat.KEY_BIT_RATE, bitrateFor(width, height, quality));
            output.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            output.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            encoder = MediaCodec.createEncoderByType(MIME_AVC);
            encoder.configure(output, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME));
            decoder.configure(input, null, null, 0);
            decoder.start();
            extractor.selectTrack(videoIndex);

            MediaMuxerWrapper movie = new MediaMuxerWrapper();
            movie.setOutputFile(new File(destPath));
            if (input.containsKey("rotation-degrees")) {
                movie.setOrientation(input.getInteger("rotation-degrees"));
            }
            builder = new Mp4Builder(movie);

            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            long readBytes = 0;
            int track = -1;
            while (!encoderDone) {
                if (listener.shouldCancel()) {
                    return false;
                }
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(index);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                            readBytes += size;
                            listener.onProgress(Math.min(99f, readBytes * 100f / totalBytes));
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int index = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (index >= 0) {
                        int encoderIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                        while (encoderIndex < 0) {
                            track = drain(encoder, encoded, builder, track);
                            encoderIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                        }
                        boolean end = (decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        ByteBuffer frame = decoder.getOutputBuffer(index);
                        ByteBuffer target = encoder.getInputBuffer(encoderIndex);
                        target.clear();
                        int size = Math.min(decoded.size, target.remaining());
                        if (size > 0) {
                            frame.position(decoded.offset);
                            frame.limit(decoded.offset + size);
                            target.put(frame);
                        }
                        encoder.queueInputBuffer(encoderIndex, 0, size, decoded.presentationTimeUs,
                                end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        decoder.releaseOutputBuffer(index, false);
                        decoderDone = end;
                    }
                }
                track = drain(encoder, encoded, builder, track);
                encoderDone = track == Integer.MIN_VALUE;
            }
            if (!copyAudio(srcPath, builder, listener)) {
                return false;
            }
            builder.finish();
            builder = null;
            listener.onProgress(100f);
            done = true;
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception ignored) {
                }
                decoder.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception ignored) {
                }
                encoder.release();
            }
            if (builder != null) {
                try {
                    builder.finish();
                } catch (Exception ignored) {
                }
            }
            if (!done) {
                new File(destPath).delete();
            }
        }
    }

    /** Copies the source's audio track as it is; false when cancelled. */
    public boolean copyAudio(String srcPath, Mp4Builder builder, ProgressListener listener) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(srcPath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !mime.startsWith("audio/")) {
                    continue;
                }
                extractor.selectTrack(i);
                int track = builder.addTrack(format, false);
                int maxSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
                ByteBuffer buffer = ByteBuffer.allocateDirect(maxSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (true) {
                    if (listener.shouldCancel()) {
                        return false;
                    }
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    info.set(0, size, extractor.getSampleTime(), MediaCodec.BUFFER_FLAG_KEY_FRAME);
                    builder.writeSampleData(track, buffer, info);
                    extractor.advance();
                }
                break;
            }
            return true;
        } finally {
            extractor.release();
        }
    }

    /**
     * Writes what the encoder has ready; returns the track, added on the first frame, or
     * Integer.MIN_VALUE once the encoder has ended.
     */
    public int drain(MediaCodec encoder, MediaCodec.BufferInfo info, Mp4Builder builder, int track) throws Exception {
        int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && track < 0) {
            return builder.addTrack(encoder.getOutputFormat(), true);
        }
        if (index < 0) {
            return track;
        }
        ByteBuffer data = encoder.getOutputBuffer(index);
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
        }
        if (info.size > 0) {
            if (track < 0) {
                track = builder.addTrack(encoder.getOutputFormat(), true);
            }
            builder.writeSampleData(track, data, info);
        }
        encoder.releaseOutputBuffer(index, false);
        return (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 ? Integer.MIN_VALUE : track;
    }
}
