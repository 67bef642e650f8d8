package com.cyrelor.word.modules.videocompress;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ads.sdk.FileSizer;
import com.ads.sdk.VideoCompressor;
import com.qz.old.phone.bell.R;

import java.io.File;

/**
 * Video compression, opened by the tools tab's compress button and the home cards: pick a video,
 * choose a quality, compress it through VideoCompressor (progress, cancel), then the result.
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
        cancel.setOnClickListener(v -> {
            if (task != null) {
                task.cancel(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        sourcePath = pathOf(data.getData());
        if (sourcePath != null) {
            source.setText(sourcePath);
            compress.setEnabled(true);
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
        task = VideoCompressor.compressVideo(selectedQuality(), sourcePath, outputPath, new Progress());
    }

    /** Shows the compression's steps. */
    public class Progress implements VideoCompressor.CompressCallback {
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
            cancel.setEnabled(false);
            compress.setEnabled(true);
            progressBar.setProgress(100);
            status.setText(getString(R.string.video_done, FileSizer.formatSize(new File(sourcePath).length()),
                    FileSizer.formatSize(new File(outputPath).length()), outputPath));
        }

        @Override
        public void onFailure() {
            cancel.setEnabled(false);
            compress.setEnabled(true);
            status.setText(R.string.video_failed);
        }

        @Override
        public void onCancel() {
            cancel.setEnabled(false);
            compress.setEnabled(true);
            status.setText(R.string.video_cancelled);
        }
    }
}
