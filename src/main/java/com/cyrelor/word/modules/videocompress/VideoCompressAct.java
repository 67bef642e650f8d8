package com.cyrelor.word.modules.videocompress;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ads.sdk.CompressInfo;
import com.ads.sdk.FileSizer;
import com.ads.sdk.FileType;
import com.ads.sdk.Video;
import com.ads.sdk.VideoCompressor;
import com.ads.sdk.VideoOperateDialog;
import com.qz.old.phone.bell.R;

import java.io.File;

/**
 * Video compression, opened by the tools tab's compress button and the home cards: pick a video,
 * choose a quality, compress it through VideoCompressor (progress, cancel), then the result. A tap
 * on the picked video or on the result shows it in VideoOperateDialog (play, delete, share the
 * result).
 */
public class VideoCompressAct extends AppCompatActivity {

    public static final int REQUEST_PICK_VIDEO = 1201;

    public String sourcePath;
    public String outputPath;
    public VideoCompressor.CompressTask task;
    public TextView source;
    public TextView status;
    public ProgressBar progressBar;
    public Button compress;
    public Button cancel;
    public RadioGroup quality;
    /** The quality of the running or last compression. */
    public int compressQuality;
    /** Whether outputPath holds the compressed picked video. */
    public boolean compressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress);
        source = findViewById(R.id.video_source);
        status = findViewById(R.id.video_status);
        progressBar = findViewById(R.id.video_progress_bar);
        compress = findViewById(R.id.video_compress);
        cancel = findViewById(R.id.video_cancel);
        quality = findViewById(R.id.video_quality);
        findViewById(R.id.video_pick).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        });
        compress.setOnClickListener(v -> startCompress());
        source.setOnClickListener(v -> {
            if (sourcePath != null) {
                showVideo(new Video(sourcePath, Video.VideoStatus.VIDEO_CAN_PRESS, compressed ? new CompressInfo(compressQuality) : null));
            }
        });
        status.setOnClickListener(v -> {
            if (compressed) {
                showVideo(new Video(outputPath, Video.VideoStatus.VIDEO_COMPRESSED, new CompressInfo(compressQuality)));
            }
        });
        cancel.setOnClickListener(v -> {
            if (task != null) {
                task.cancel(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        sourcePath = pathOf(data.getData());
        compressed = false;
        if (sourcePath != null) {
            source.setText(sourcePath);
            compress.setEnabled(task == null);
        }
    }

    public String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The quality the radio buttons give: 1 high, 2 normal, 3 small. */
    public int selectedQuality() {
        int checked = quality.getCheckedRadioButtonId();
        return checked == R.id.video_quality_high ? 1 : checked == R.id.video_quality_small ? 3 : 2;
    }

    public void startCompress() {
        File dir = new File(getExternalFilesDir(null), "compressed");
        dir.mkdirs();
        String name = new File(sourcePath).getName();
        int dot = name.lastIndexOf('.');
        outputPath = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_compressed.mp4").getPath();
        compressed = false;
        compressQuality = selectedQuality();
        task = VideoCompressor.compressVideo(compressQuality, sourcePath, outputPath, new Progress());
    }

    public void showVideo(Video video) {
        new VideoOperateDialog.Builder(this).setVideo(video)
                .setPlayListener((view, item) -> FileType.openFile(this, item.getFilePath()))
                .setDeleteListener((view, item) -> delete(item))
                .setSelectListener((view, item) -> {
                    if (item.getStatus() == Video.VideoStatus.VIDEO_COMPRESSED) {
                        share(item);
                    }
                })
                .create().show();
    }

    /** Deletes the video's file: a deleted pick leaves nothing to compress, a deleted result no result. */
    public void delete(Video video) {
        new File(video.getFilePath()).delete();
        if (video.getFilePath().equals(outputPath)) {
            compressed = false;
            status.setText("");
        } else {
            sourcePath = null;
            source.setText(R.string.video_none);
            compress.setEnabled(false);
        }
    }

    /** Hands the compressed video to the app the user chooses, through the app's file provider. */
    public void share(Video video) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(video.getFilePath()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, null));
    }

    /** Shows the compression's steps. */
    public class Progress implements VideoCompressor.CompressCallback {
        /** The picked video this compression reads. */
        private final String original = sourcePath;

        @Override
        public void onStart() {
            compress.setEnabled(false);
            cancel.setEnabled(true);
            progressBar.setProgress(0);
            status.setText(getString(R.string.video_progress, 0));
        }

        @Override
        public void onProgress(float percent) {
            progressBar.setProgress((int) percent);
            status.setText(getString(R.string.video_progress, (int) percent));
        }

        @Override
        public void onSuccess() {
            task = null;
            compressed = true;
            cancel.setEnabled(false);
            compress.setEnabled(sourcePath != null);
            progressBar.setProgress(100);
            status.setText(getString(R.string.video_done, FileSizer.formatSize(new File(original).length()),
                    FileSizer.formatSize(new File(outputPath).length()), outputPath));
        }

        @Override
        public void onFailure() {
            task = null;
            cancel.setEnabled(false);
            compress.setEnabled(sourcePath != null);
            status.setText(R.string.video_failed);
        }

        @Override
        public void onCancel() {
            task = null;
            cancel.setEnabled(false);
            compress.setEnabled(sourcePath != null);
            status.setText(R.string.video_cancelled);
        }
    }
}
