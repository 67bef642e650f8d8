package com.cyrelor.word.modules.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The compress screen: a short video made here (a video and an audio track) is picked,
 * compressed with progress to 100 and written as an MP4 (ftyp, mdat, moov) that isoparser reads
 * back; cancel stops it. The codecs are Robolectric's shadows,
 * which hand each buffer through as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressActTest {

    private File video;
    private CountDownLatch gate;

    @Before
    public void setUp() throws Exception {
        gate = null;
        ShadowMediaCodec.CodecConfig.Codec passThrough = (in, out) -> {
            if (gate != null) {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            out.put(in);
        };
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(2048, 2048, passThrough));
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(2048, 2048, passThrough));
        byte[] frames = new byte[2048 * 40];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) (i * 7);
        }
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(frames);
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 64, 48);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, 1}));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80}));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, frames);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 512);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), audio, new byte[512 * 6]);
    }

    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaExtractor.reset();
    }

    private VideoCompressAct openAndPick() {
        VideoCompressAct activity = Robolectric.buildActivity(VideoCompressAct.class).setup().get();
        activity.findViewById(R.id.video_pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(activity.findViewById(R.id.video_compress).isEnabled());
        return activity;
    }

    private static String waitForStatus(VideoCompressAct activity, String... ends) throws Exception {
        TextView status = activity.findViewById(R.id.video_status);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = status.getText().toString();
            for (String end : ends) {
                if (text.startsWith(end)) {
                    return text;
                }
            }
            Thread.sleep(10);
        }
        return status.getText().toString();
    }

    private static List<String> topLevelBoxes(File file) throws Exception {
        List<String> types = new ArrayList<>();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long position = 0;
            while (position + 8 <= in.length()) {
                in.seek(position);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                if (size == 1) {
                    size = in.readLong();
                }
                types.add(new String(type, "US-ASCII"));
                assertTrue("box " + types + " runs past the end", size >= 8 && position + size <= in.length());
                position += size;
            }
            assertEquals(in.length(), position);
        }
        return types;
    }

    @Test
    public void compressesAPickedVideoIntoAnMp4() throws Exception {
        VideoCompressAct activity = openAndPick();
        activity.findViewById(R.id.video_compress).performClick();
        String status = waitForStatus(activity, "压缩完成", activity.getString(R.string.video_failed));
        assertTrue(status, status.startsWith("压缩完成"));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.video_progress_bar)).getProgress());
        File output = new File(activity.outputPath);
        assertEquals(java.util.Arrays.asList("ftyp", "mdat", "moov"), topLevelBoxes(output));
        try (com.coremedia.iso.IsoFile mp4 = new com.coremedia.iso.IsoFile(output.getPath())) {
            com.coremedia.iso.boxes.SampleSizeBox stsz = com.googlecode.mp4parser.util.Path.getPath(mp4, "moov/trak/mdia/minf/stbl/stsz");
            assertEquals(40, stsz.getSampleCount());
            com.coremedia.iso.boxes.sampleentry.VisualSampleEntry avc1 = com.googlecode.mp4parser.util.Path.getPath(mp4, "moov/trak/mdia/minf/stbl/stsd/avc1");
            assertEquals(64, avc1.getWidth());
            com.coremedia.iso.boxes.SampleSizeBox audioSizes = com.googlecode.mp4parser.util.Path.getPath(mp4, "moov/trak[1]/mdia/minf/stbl/stsz");
            assertEquals(6, audioSizes.getSampleCount());
            com.coremedia.iso.boxes.sampleentry.AudioSampleEntry mp4a = com.googlecode.mp4parser.util.Path.getPath(mp4, "moov/trak[1]/mdia/minf/stbl/stsd/mp4a");
            assertEquals(2, mp4a.getChannelCount());
            assertEquals(44100, mp4a.getSampleRate());
        }
    }

    @Test
    public void cancelStopsTheCompressionAndLeavesNoFile() throws Exception {
        VideoCompressAct activity = openAndPick();
        gate = new CountDownLatch(1);
        activity.findViewById(R.id.video_compress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.video_cancel).performClick();
        gate.countDown();
        String status = waitForStatus(activity, activity.getString(R.string.video_cancelled), "压缩完成");
        assertEquals(activity.getString(R.string.video_cancelled), status);
        for (int i = 0; i < 100 && new File(activity.outputPath).exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(new File(activity.outputPath).exists());
    }

    @Test
    public void theResultAndThePickOpenInTheVideoDialog() throws Exception {
        VideoCompressAct activity = openAndPick();
        activity.findViewById(R.id.video_compress).performClick();
        assertTrue(waitForStatus(activity, "压缩完成", activity.getString(R.string.video_failed)).startsWith("压缩完成"));
        activity.findViewById(R.id.video_status).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("普通压缩", ((TextView) dialog.findViewById(R.id.tv_video_state)).getText().toString());
        assertEquals("MP4", ((TextView) dialog.findViewById(R.id.tv_video_format)).getText().toString());
        dialog.findViewById(R.id.tv_video_select).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        activity.findViewById(R.id.video_source).performClick();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("已压缩", ((TextView) dialog.findViewById(R.id.tv_video_state)).getText().toString());
        dialog.findViewById(R.id.tv_video_del).performClick();
        assertFalse(video.exists());
        assertFalse(activity.findViewById(R.id.video_compress).isEnabled());
    }

    @Test
    public void lowerQualityMeansALowerBitrate() {
        int high = com.cyrelor.word.modules.videocompresslib.VideoController.bitrateFor(1280, 720, 1);
        int normal = com.cyrelor.word.modules.videocompresslib.VideoController.bitrateFor(1280, 720, 2);
        int small = com.cyrelor.word.modules.videocompresslib.VideoController.bitrateFor(1280, 720, 3);
        assertTrue(high > normal && normal > small);
        assertEquals(100000, com.cyrelor.word.modules.videocompresslib.VideoController.bitrateFor(16, 16, 3));
    }
}
