package com.cyrelor.word.modules.videocompresslib;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ads.sdk.AudioSampleEntry;
import com.ads.sdk.BoxWritable;
import com.ads.sdk.DataInformationBox;
import com.ads.sdk.DataSource;
import com.ads.sdk.MediaMuxerWrapper;
import com.ads.sdk.MediaTrack;
import com.ads.sdk.MoovBox;
import com.ads.sdk.Mp4Box;
import com.ads.sdk.Orientation;
import com.ads.sdk.SampleDescriptionBox;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.DataEntryUrlBox;
import com.coremedia.iso.boxes.DataReferenceBox;
import com.coremedia.iso.boxes.FileTypeBox;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.SampleToChunkBox;
import com.coremedia.iso.boxes.SoundMediaHeaderBox;
import com.coremedia.iso.boxes.StaticChunkOffsetBox;
import com.coremedia.iso.boxes.SyncSampleBox;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.coremedia.iso.boxes.VideoMediaHeaderBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SLConfigDescriptor;
import com.googlecode.mp4parser.util.Matrix;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Writes an MP4 file for a {@link MediaMuxerWrapper}: ftyp, then the samples in one mdat as they
 * come, then on {@link #finish} the moov with each track's sample tables.
 */
public class Mp4Builder {

    public static final int[] SAMPLING_FREQUENCIES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    public final MediaMuxerWrapper movie;
    public final FileOutputStream stream;
    public final FileChannel channel;
    public long mdatStart;
    public long dataOffset;

    public Mp4Builder(MediaMuxerWrapper movie) throws IOException {
        this.movie = movie;
        stream = new FileOutputStream(movie.getOutputFile());
        channel = stream.getChannel();
        FileTypeBox ftyp = new FileTypeBox("isom", 512, Arrays.asList("isom", "iso2", "avc1", "mp41"));
        ftyp.getBox(channel);
        mdatStart = channel.position();
        ByteBuffer header = ByteBuffer.allocate(16);
        header.putInt(1).put("mdat".getBytes()).putLong(16);
        header.flip();
        channel.write(header);
        dataOffset = channel.position();
    }

    public int addTrack(MediaFormat format, boolean isVideo) throws Exception {
        return movie.addTrack(format, isVideo);
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws Exception {
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
        movie.writeSampleData(trackIndex, dataOffset, info);
        dataOffset += info.size;
    }

    /** Sets the mdat size and writes the moov; the file is then complete. */
    public void finish() throws IOException {
        long end = channel.position();
        ByteBuffer size = ByteBuffer.allocate(8);
        size.putLong(end - mdatStart);
        size.flip();
        channel.write(size, mdatStart + 8);
        channel.position(end);
        createMoov().writeTo(channel);
        stream.flush();
        channel.close();
        stream.close();
    }

    public MoovBox createMoov() {
        MoovBox moov = new MoovBox();
        MovieHeaderBox mvhd = new MovieHeaderBox();
        mvhd.setCreationTime(new Date());
        mvhd.setModificationTime(new Date());
        mvhd.setTimescale(1000);
        long duration = 0;
        for (MediaTrack track : movie.getTracks()) {
            duration = Math.max(duration, track.getDuration() * 1000 / track.timeScale);
        }
        mvhd.setDuration(duration);
        mvhd.setNextTrackId(movie.getTracks().size() + 1);
        moov.addBox(new IsoBox(mvhd));
        for (MediaTrack track : movie.getTracks()) {
            moov.addBox(createTrack(track, movie.getOrientation()));
        }
        return moov;
    }

    public Mp4Box createTrack(MediaTrack track, Orientation orientation) {
        Mp4Box trak = new Mp4Box("trak");
        TrackHeaderBox tkhd = new TrackHeaderBox();
        tkhd.setEnabled(true);
        tkhd.setInMovie(true);
        tkhd.setInPreview(true);
        tkhd.setMatrix(orientation == Orientation.ROTATION_90 ? Matrix.ROTATE_90
                : orientation == Orientation.ROTATION_180 ? Matrix.ROTATE_180
                : orientation == Orientation.ROTATION_270 ? Matrix.ROTATE_270 : Matrix.ROTATE_0);
        tkhd.setCreationTime(new Date());
        tkhd.setModificationTime(new Date());
        tkhd.setDuration(track.getDuration() * 1000 / track.timeScale);
        if (track.isVideo) {
            tkhd.setWidth(track.format.getInteger(MediaFormat.KEY_WIDTH));
            tkhd.setHeight(track.format.getInteger(MediaFormat.KEY_HEIGHT));
        } else {
            tkhd.setVolume(1);
        }
        tkhd.setTrackId(track.trackId);
        trak.addBox(new IsoBox(tkhd));

        Mp4Box mdia = new Mp4Box("mdia");
        MediaHeaderBox mdhd = new MediaHeaderBox();
        mdhd.setCreationTime(new Date());
        mdhd.setModificationTime(new Date());
        mdhd.setTimescale(track.timeScale);
        mdhd.setDuration(track.getDuration());
        mdhd.setLanguage("eng");
        mdia.addBox(new IsoBox(mdhd));
        HandlerBox hdlr = new HandlerBox();
        hdlr.setHandlerType(track.isVideo ? "vide" : "soun");
        hdlr.setName(track.isVideo ? "VideoHandle" : "SoundHandle");
        mdia.addBox(new IsoBox(hdlr));

        Mp4Box minf = new Mp4Box("minf");
        minf.addBox(new IsoBox(track.isVideo ? new VideoMediaHeaderBox() : new SoundMediaHeaderBox()));
        DataInformationBox dinf = new DataInformationBox();
        DataReferenceBox dref = new DataReferenceBox();
        DataEntryUrlBox url = new DataEntryUrlBox();
        url.setFlags(1);
        dref.addBox(url);
        dinf.addBox(new IsoBox(dref));
        minf.addBox(dinf);
        minf.addBox(createSampleTable(track));
        mdia.addBox(minf);
        trak.addBox(mdia);
        return trak;
    }

    public Mp4Box createSampleTable(MediaTrack track) {
        Mp4Box stbl = new Mp4Box("stbl");
        SampleDescriptionBox stsd = new SampleDescriptionBox();
        if (!track.isVideo) {
            stsd.addBox(createAudioEntry(track.format));
        } else {
        VisualSampleEntry avc1 = new VisualSampleEntry(VisualSampleEntry.TYPE3);
        avc1.setDataReferenceIndex(1);
        avc1.setDepth(24);
        avc1.setFrameCount(1);
        avc1.setHorizresolution(72);
        avc1.setVertresolution(72);
        avc1.setWidth(track.format.getInteger(MediaFormat.KEY_WIDTH));
        avc1.setHeight(track.format.getInteger(MediaFormat.KEY_HEIGHT));
        AvcConfigurationBox avcC = new AvcConfigurationBox();
        List<byte[]> sps = new ArrayList<>();
        List<byte[]> pps = new ArrayList<>();
        addParameterSet(track.format, "csd-0", sps);
        addParameterSet(track.format, "csd-1", pps);
        avcC.setConfigurationVersion(1);
        if (!sps.isEmpty() && sps.get(0).length > 3) {
            avcC.setAvcProfileIndication(sps.get(0)[1] & 0xff);
            avcC.setProfileCompatibility(sps.get(0)[2] & 0xff);
            avcC.setAvcLevelIndication(sps.get(0)[3] & 0xff);
        }
        avcC.setLengthSizeMinusOne(3);
        avcC.setSequenceParameterSets(sps);
        avcC.setPictureParameterSets(pps);
        avc1.addBox(avcC);
        stsd.addBox(new IsoBox(avc1));
        }
        stbl.addBox(stsd);

        List<long[]> samples = track.getSamples();
        TimeToSampleBox stts = new TimeToSampleBox();
        List<TimeToSampleBox.Entry> entries = new ArrayList<>();
        for (long delta : track.getSampleDurations()) {
            TimeToSampleBox.Entry last = entries.isEmpty() ? null : entries.get(entries.size() - 1);
            if (last != null && last.getDelta() == delta) {
                last.setCount(last.getCount() + 1);
            } else {
                entries.add(new TimeToSampleBox.Entry(1, delta));
            }
        }
        stts.setEntries(entries);
        stbl.addBox(new IsoBox(stts));

        List<Long> syncSamples = new ArrayList<>();
        long[] sizes = new long[samples.size()];
        long[] offsets = new long[samples.size()];
        for (int i = 0; i < samples.size(); i++) {
            offsets[i] = samples.get(i)[0];
            sizes[i] = samples.get(i)[1];
            if (samples.get(i)[3] == 1) {
                syncSamples.add((long) i + 1);
            }
        }
        if (syncSamples.size() < samples.size()) {
            SyncSampleBox stss = new SyncSampleBox();
            long[] numbers = new long[syncSamples.size()];
            for (int i = 0; i < numbers.length; i++) {
                numbers[i] = syncSamples.get(i);
            }
            stss.setSampleNumber(numbers);
            stbl.addBox(new IsoBox(stss));
        }
        SampleToChunkBox stsc = new SampleToChunkBox();
        List<SampleToChunkBox.Entry> chunks = new ArrayList<>();
        chunks.add(new SampleToChunkBox.Entry(1, 1, 1));
        stsc.setEntries(samples.isEmpty() ? new ArrayList<SampleToChunkBox.Entry>() : chunks);
        stbl.addBox(new IsoBox(stsc));
        SampleSizeBox stsz = new SampleSizeBox();
        stsz.setSampleSizes(sizes);
        stbl.addBox(new IsoBox(stsz));
        StaticChunkOffsetBox stco = new StaticChunkOffsetBox();
        stco.setChunkOffsets(offsets);
        stbl.addBox(new IsoBox(stco));
        return stbl;
    }

    /** An AAC sample entry (mp4a) with its decoder configuration (esds). */
    public AudioSampleEntry createAudioEntry(MediaFormat format) {
        AudioSampleEntry mp4a = new AudioSampleEntry("mp4a");
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        mp4a.setChannelCount(channels);
        mp4a.setSampleRate(sampleRate);
        mp4a.setSampleSize(16);
        ESDescriptor descriptor = new ESDescriptor();
        descriptor.setEsId(0);
        SLConfigDescriptor sl = new SLConfigDescriptor();
        sl.setPredefined(2);
        descriptor.setSlConfigDescriptor(sl);
        DecoderConfigDescriptor decoder = new DecoderConfigDescriptor();
        decoder.setObjectTypeIndication(0x40);
        decoder.setStreamType(5);
        decoder.setBufferSizeDB(1536);
        long bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 96000;
        decoder.setMaxBitRate(bitrate);
        decoder.setAvgBitRate(bitrate);
        AudioSpecificConfig config = new AudioSpecificConfig();
        config.setOriginalAudioObjectType(2);
        config.setSamplingFrequencyIndex(samplingFrequencyIndex(sampleRate));
        config.setChannelConfiguration(channels);
        decoder.setAudioSpecificInfo(config);
        descriptor.setDecoderConfigDescriptor(decoder);
        ESDescriptorBox esds = new ESDescriptorBox();
        esds.setEsDescriptor(descriptor);
        mp4a.addBox(new IsoBox(esds));
        return mp4a;
    }

    /** The AAC index of the sample rate in SAMPLING_FREQUENCIES; 4 (44100) for a rate not listed. */
    public static int samplingFrequencyIndex(int sampleRate) {
        for (int i = 0; i < SAMPLING_FREQUENCIES.length; i++) {
            if (SAMPLING_FREQUENCIES[i] == sampleRate) {
                return i;
            }
        }
        return 4;
    }

    /** A codec's parameter set (SPS or PPS) without its start code. */
    public static void addParameterSet(MediaFormat format, String key, List<byte[]> into) {
        if (!format.containsKey(key)) {
            return;
        }
        ByteBuffer buffer = format.getByteBuffer(key).duplicate();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        int start = bytes.length > 4 && bytes[0] == 0 && bytes[1] == 0 && bytes[2] == 0 && bytes[3] == 1 ? 4 : 0;
        into.add(Arrays.copyOfRange(bytes, start, bytes.length));
    }

    /** An isoparser box among the copy's boxes. */
    public static final class IsoBox implements BoxWritable {
        public final Box box;

        public IsoBox(Box box) {
            this.box = box;
        }

        @Override
        public long getSize() {
            return box.getSize();
        }

        @Override
        public void writeTo(WritableByteChannel channel) throws IOException {
            box.getBox(channel);
        }

        @Override
        public void parse(DataSource dataSource) {
        }
    }
}
