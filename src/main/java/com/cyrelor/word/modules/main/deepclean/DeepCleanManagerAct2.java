/*
 * Shows the results of a deep clean as four sections (photo, video, audio, file) built from the
 * shared lists in DeepCleanData, plus a total-size label and a circular storage-usage gauge.
 * onCreate binds the views and hides every section. If MainActivity is in the foreground and
 * DeepCleanData.scanned is set, it then draws from the lists at once; otherwise it runs a
 * MediaScanTask and draws from its onComplete callback. Each update*Section method rebuilds its
 * own count and byte total, and updateTotalSize, onBackPressed and the back dialog read the sum of
 * those four totals. Tapping a section opens DeepCleanDetailAct and sets needsRefresh, so onResume
 * redraws everything from the lists on return.
 */
package com.cyrelor.word.modules.main.deepclean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ConfirmDialog;
import com.ads.sdk.DeepCleanData;
import com.ads.sdk.DeepCleanItem;
import com.ads.sdk.FileSizer;
import com.ads.sdk.FontUtils;
import com.ads.sdk.Logger2;
import com.ads.sdk.MediaScanTask;
import com.ads.sdk.MessageEvent;
import com.ads.sdk.Prefs;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.StorageUtils;
import com.ads.sdk.TimeRecord;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.photomanager.similarphoto.DuplicatePhotoGridView;
import com.cyrelor.word.modules.photomanager.view.TouchLinearLayout;
import com.cyrelor.word.view.TransitionModuleItem;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * Acts as the click listener for the four TransitionModuleItem sections, each of which opens the
 * detail screen for its media type.
 */
public class DeepCleanManagerAct2 extends AbstractBaseActivity implements TransitionModuleItem.SectionClickListener {

    public RelativeLayout cleanWxLayout;
    public LottieAnimationView scanAnimationView;
    public LinearLayout noAnimationLayout;

    public TextView ramSizeText;
    public TextView ramSizeUnitText;
    public TextView scanText;
    public TextView titleText;
    public TextView totalSizeText;
    public CircleProgressView progressView;
    public TextView spaceUsedText;
    public Toolbar toolbar;
    public RelativeLayout contentLayout;
    public RelativeLayout adContainer;

    public TouchLinearLayout photoLayout;
    public View photoDivider;
    public ImageView photoLeftImage;
    public TextView photoNameText;
    public TextView photoSizeText;
    public DuplicatePhotoGridView photoGridView;

    public TouchLinearLayout videoLayout;
    public View videoDivider;
    public ImageView videoLeftImage;
    public TextView videoNameText;
    public TextView videoSizeText;
    public DuplicatePhotoGridView videoGridView;

    public TouchLinearLayout audioLayout;
    public View audioDivider;
    public ImageView audioLeftImage;
    public TextView audioNameText;
    public TextView audioSizeText;
    public DuplicatePhotoGridView audioGridView;

    public TouchLinearLayout fileLayout;
    public View fileDivider;
    public ImageView fileLeftImage;
    public TextView fileNameText;
    public TextView fileSizeText;
    public DuplicatePhotoGridView fileGridView;

    public TransitionModuleItem photoItem;
    public TransitionModuleItem videoItem;
    public TransitionModuleItem audioItem;
    public TransitionModuleItem fileItem;

    /**
     * Created at most once by startLoadingTask while null, and cleared by cancelLoadingTask.
     */
    public MediaScanTask loadTask;
    /**
     * Set by cancelLoadingTask so that every later call to it returns at once.
     */
    public boolean destroyed = false;

    /**
     * Per-category item counts and byte totals, zeroed and refilled by the matching update*Section
     * method; the four sizes are summed for the total label and the back dialog.
     */
    public int photoCount = 0;
    public long photoSize = 0;
    public int videoCount = 0;
    public long videoSize = 0;
    public int audioCount = 0;
    public long audioSize = 0;
    public int fileCount = 0;
    public long fileSize = 0;

    /**
     * Wall-clock milliseconds at which the scan task reported onStart.
     */
    public long startTime;
    /**
     * Set by each section click so that the next onResume recomputes everything after the detail
     * screen may have changed the lists.
     */
    public boolean needsRefresh;

    /**
     * Resets the file stats, then counts the items of DeepCleanData.fileList and sums their
     * getSize values. For example, items of 1, 2 and 3 MB give fileCount 3 and fileSize 6 MB, and
     * the section is shown with the formatted 6 MB. An empty list hides the section, leaves the
     * stats at zero and skips updateTotalSize.
     */
    public final void updateFileSection() {
        resetFileStats();

        List<DeepCleanItem> fileList = DeepCleanData.fileList;
        for (DeepCleanItem fileItem : fileList) {
            fileCount++;
            fileSize += fileItem.getSize();
        }

        if (fileList.size() > 0) {
            this.fileItem.setVisibility(View.VISIBLE);
            this.fileItem.setTotalFileSize(FileSizer.formatSize(fileSize));
            this.fileItem.setDeepCleanListData(fileList);
            // Runs after fileSize is final, so the total includes the new file figure.
            updateTotalSize();
        } else {
            this.fileItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.logEvent("depth_result_page_show");
        setContentView(R.layout.activity_deep_clean_manager_2);

        // Stores the current time in milliseconds under "deepclean_time".
        Prefs.putLong("deepclean_time", System.currentTimeMillis());
        Scheduler2.getInstance().post(new MessageEvent(80013));

        // bindViews has to come first because initDeepCleanItems uses the fields it fills.
        bindViews();
        initToolbar();
        initDeepCleanItems();

        // When MainActivity is in the foreground and a scan has filled the lists, they are used as
        // they are. Otherwise a MediaScanTask fills them first, and the sections are drawn from its
        // completion callback.
        if (MainActivity.isInForeground && DeepCleanData.scanned) {
            updateStorageUsage();
            // Runs after updateStorageUsage has set the gauge's end value and maximum.
            progressView.animateProgress(2500L);
            updatePhotoSection();
            updateVideoSection();
            updateAudioSection();
            updateFileSection();
        } else {
            startLoadingTask();
        }

        AnalyticsLogger.logOpen("OpenDeepCleanerView");
    }

    /**
     * Routes the toolbar's navigation icon through onBackPressed, so the leftover-files dialog
     * applies to it as well.
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepCleanManagerAct2.this.onBackPressed();
            }
        });
    }

    /**
     * Same steps as updateFileSection, applied to DeepCleanData.photoList and the photo stats.
     */
    public final void updatePhotoSection() {
        resetPhotoStats();

        List<DeepCleanItem> photoList = DeepCleanData.photoList;
        for (DeepCleanItem photoItem : photoList) {
            photoCount++;
            photoSize += photoItem.getSize();
        }

        if (photoList.size() > 0) {
            this.photoItem.setVisibility(View.VISIBLE);
            this.photoItem.setTotalFileSize(FileSizer.formatSize(photoSize));
            this.photoItem.setDeepCleanListData(photoList);
            updateTotalSize();
        } else {
            this.photoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as updateFileSection, applied to DeepCleanData.videoList and the video stats.
     */
    public final void updateVideoSection() {
        resetVideoStats();

        List<DeepCleanItem> videoList = DeepCleanData.videoList;
        for (DeepCleanItem videoItem : videoList) {
            videoCount++;
            videoSize += videoItem.getSize();
        }

        if (videoList.size() > 0) {
            this.videoItem.setVisibility(View.VISIBLE);
            this.videoItem.setTotalFileSize(FileSizer.formatSize(videoSize));
            this.videoItem.setDeepCleanListData(videoList);
            updateTotalSize();
        } else {
            this.videoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the four byte totals. A zero sum hides both the label and the tem_tatal view; a
     * non-zero sum only sets the text and leaves the visibility as it is.
     */
    public final void updateTotalSize() {
        long total = photoSize + videoSize + audioSize + fileSize;
        if (total == 0) {
            totalSizeText.setVisibility(View.GONE);
            findViewById(R.id.tem_tatal).setVisibility(View.GONE);
        } else {
            totalSizeText.setText(FileSizer.formatSize(total));
        }
    }

    /**
     * Same steps as updateFileSection, applied to DeepCleanData.audioList and the audio stats.
     */
    public final void updateAudioSection() {
        resetAudioStats();

        List<DeepCleanItem> audioList = DeepCleanData.audioList;
        for (DeepCleanItem audioItem : audioList) {
            audioCount++;
            audioSize += audioItem.getSize();
        }

        if (audioList.size() > 0) {
            this.audioItem.setVisibility(View.VISIBLE);
            this.audioItem.setTotalFileSize(FileSizer.formatSize(audioSize));
            this.audioItem.setDeepCleanListData(audioList);
            updateTotalSize();
        } else {
            this.audioItem.setVisibility(View.GONE);
        }
    }

    /**
     * Combines the external storage figures with the data partition figures. When no external
     * storage info is returned, only the data partition is used. startTime of the returned record
     * is the available and endTime the total byte count.
     */
    public final void updateStorageUsage() {
        TimeRecord externalInfo = StorageUtils.getExternalStorageInfo();
        TimeRecord dataInfo = StorageUtils.getDataStorageInfo(this);
        long availableSpace;
        long totalSpace;
        if (externalInfo != null) {
            availableSpace = externalInfo.startTime + dataInfo.startTime;
            totalSpace = dataInfo.endTime + externalInfo.endTime;
        } else {
            availableSpace = dataInfo.startTime;
            totalSpace = dataInfo.endTime;
        }
        // Used space is whatever part of the combined total is not available.
        long usedSpace = totalSpace - availableSpace;
        spaceUsedText.setText("已使用: " + StorageUtils.formatSize(usedSpace) + " / " + StorageUtils.formatSize(totalSpace));

        // Each value is truncated to whole MiB before the division. For example, 3072 MiB used of
        // 4096 MiB gives 0.75.
        double usedFraction = (double) (usedSpace / 1024 / 1024) / (double) (totalSpace / 1024 / 1024);
        Logger2.log("---------deep clean percent = " + usedFraction);
        // Later checks overwrite earlier colors: 0.5 or less gives yellow, above 0.5 up to 0.75
        // gives orange, above 0.75 gives red. The traced 0.75 therefore stays orange.
        if (usedFraction >= 0.0) {
            progressView.setmOutColor(Color.parseColor("#FDDE00"));
        }
        if (usedFraction > 0.5) {
            progressView.setmOutColor(Color.parseColor("#FF7B02"));
        }
        if (usedFraction > 0.75) {
            progressView.setmOutColor(Color.parseColor("#FF001F"));
        }
        // The gauge is driven in MiB, with used space as the end value and total space as the
        // maximum.
        progressView.setmEndProgress(usedSpace / 1024 / 1024);
        progressView.setmMax(totalSpace / 1024 / 1024);
    }

    /**
     * The plain section layouts are made unclickable and hidden. The TransitionModuleItems get
     * this activity as their listener and stay hidden until an update method finds their list
     * non-empty.
     */
    public final void initDeepCleanItems() {
        photoLayout.setClickable(false);
        videoLayout.setClickable(false);
        audioLayout.setClickable(false);
        fileLayout.setClickable(false);

        photoLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        audioLayout.setVisibility(View.GONE);
        fileLayout.setVisibility(View.GONE);

        photoItem.setOnDeepCleanClickListener(this);
        videoItem.setOnDeepCleanClickListener(this);
        audioItem.setOnDeepCleanClickListener(this);
        fileItem.setOnDeepCleanClickListener(this);

        photoItem.setVisibility(View.GONE);
        videoItem.setVisibility(View.GONE);
        audioItem.setVisibility(View.GONE);
        fileItem.setVisibility(View.GONE);
    }

    /**
     * Draws the storage gauge before the scan starts. The null check means repeated calls while a
     * task exists do not start a second scan.
     */
    public final void startLoadingTask() {
        updateStorageUsage();

        if (loadTask == null) {
            loadTask = new MediaScanTask(this);
            loadTask.setListener(new MediaScanTask.Listener() {
                @Override
                public void onStart() {
                    showScanAnimation();
                    startTime = System.currentTimeMillis();
                }

                @Override
                public void onComplete() {
                    // Hides the scan animation, then animates the gauge and redraws every section
                    // from the lists the scan has just filled.
                    hideScanAnimation();
                    progressView.animateProgress(2500L);
                    updatePhotoSection();
                    updateVideoSection();
                    updateAudioSection();
                    updateFileSection();
                }

                @Override
                public void onCancelled() {
                }
            });
            loadTask.execute(new Void[0]);
        }
    }

    /**
     * Looks up every view and sets the starting state, with the scan-animation layout hidden and
     * the static layout shown.
     */
    public final void bindViews() {
        cleanWxLayout = findViewById(R.id.clean_wx_rlt);
        scanAnimationView = findViewById(R.id.lottie_layer);
        cleanWxLayout.setVisibility(View.GONE);
        noAnimationLayout = findViewById(R.id.rlNoAnimationView);
        noAnimationLayout.setVisibility(View.VISIBLE);
        ramSizeText = findViewById(R.id.ramSizeTextView);
        ramSizeUnitText = findViewById(R.id.ramSizeUnitTextView);
        scanText = findViewById(R.id.scanTextView);
        ramSizeText.setTypeface(FontUtils.getBoldTypeface());
        scanText.setTypeface(FontUtils.getRegularTypeface());
        ramSizeUnitText.setTypeface(FontUtils.getRegularTypeface());
        titleText = findViewById(R.id.tv_title);
        totalSizeText = findViewById(R.id.tv_deep_file_size_all);
        progressView = findViewById(R.id.cpv_progress);
        spaceUsedText = findViewById(R.id.tv_space_used);
        photoLayout = findViewById(R.id.ll_photo);
        photoDivider = findViewById(R.id.v_photo);
        photoLeftImage = findViewById(R.id.iv_photo_left_1);
        photoNameText = findViewById(R.id.tv_header_photo_name);
        photoSizeText = findViewById(R.id.tv_header_photo_size);
        photoGridView = findViewById(R.id.gv_photo);
        videoLayout = findViewById(R.id.ll_video);
        videoDivider = findViewById(R.id.v_video);
        videoLeftImage = findViewById(R.id.iv_video_left1);
        videoNameText = findViewById(R.id.tv_header_video_name);
        videoSizeText = findViewById(R.id.tv_header_video_size);
        videoGridView = findViewById(R.id.gv_video);
        audioLayout = findViewById(R.id.ll_audio);
        audioDivider = findViewById(R.id.v_audio);
        audioLeftImage = findViewById(R.id.iv_audio_left1);
        audioNameText = findViewById(R.id.tv_header_audio_name);
        audioSizeText = findViewById(R.id.tv_header_audio_size);
        audioGridView = findViewById(R.id.gv_audio);
        fileLayout = findViewById(R.id.ll_file);
        fileDivider = findViewById(R.id.v_file);
        fileLeftImage = findViewById(R.id.iv_file_left1);
        fileNameText = findViewById(R.id.tv_header_file_name);
        fileSizeText = findViewById(R.id.tv_header_file_size);
        fileGridView = findViewById(R.id.gv_file);
        contentLayout = findViewById(R.id.viewGroup);
        adContainer = findViewById(R.id.adView);
        photoItem = findViewById(R.id.tmi_deep_photo);
        videoItem = findViewById(R.id.tmi_deep_video);
        audioItem = findViewById(R.id.tmi_deep_audio);
        fileItem = findViewById(R.id.tmi_deep_file);
    }

    public final void resetPhotoStats() {
        photoCount = 0;
        photoSize = 0;
    }

    public final void resetVideoStats() {
        videoCount = 0;
        videoSize = 0;
    }

    public final void resetAudioStats() {
        audioCount = 0;
        audioSize = 0;
    }

    public final void resetFileStats() {
        fileCount = 0;
        fileSize = 0;
    }

    /**
     * The liveness check keeps a callback that arrives after the activity has closed from touching
     * its views.
     */
    public final void showScanAnimation() {
        if (ActivityUtil.isActivityAlive((Context) this)) {
            cleanWxLayout.setVisibility(View.VISIBLE);
            noAnimationLayout.setVisibility(View.GONE);
            scanAnimationView.playAnimation();
        }
    }

    /**
     * Mirrors showScanAnimation: it stops the animation and swaps the two layouts back, under the
     * same liveness check.
     */
    public final void hideScanAnimation() {
        if (ActivityUtil.isActivityAlive((Context) this)) {
            scanAnimationView.cancelAnimation();
            cleanWxLayout.setVisibility(View.GONE);
            noAnimationLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Uses the sizes from the most recent update*Section calls; they stay at zero until a
        // section has been drawn.
        long totalSize = photoSize + videoSize + audioSize + fileSize;
        if (totalSize > 0) {
            String message = "还有<font color=#E42D15>" + FileSizer.formatSize(totalSize) + "</font>文件未处理，是否继续处理，释放本地空间？";
            ConfirmDialog.show(this, R.drawable.ic_big_file_back_icon, message, new ConfirmDialog.DialogConfirmListener() {
                @Override
                public void onConfirm() {
                    // Continue only logs the event; the dialog closes and this screen stays open.
                    AnalyticsLogger.logEvent("depth_list_keep_window_continue_click");
                }
            }, new ConfirmDialog.DialogCancelListener() {
                @Override
                public void onCancel() {
                    AnalyticsLogger.logEvent("depth_list_keep_window_cancel_click");
                    // Cancel leaves the screen, first opening MainActivity when it is not in the
                    // foreground.
                    if (!MainActivity.isInForeground) {
                        DeepCleanManagerAct2.this.startActivity(new Intent(DeepCleanManagerAct2.this, MainActivity.class));
                    }
                    DeepCleanManagerAct2.this.finish();
                }
            });
            AnalyticsLogger.logEvent("depth_list_keep_window_show");
            // Returns so that the screen stays open while the dialog is shown.
            return;
        }

        if (!MainActivity.isInForeground) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item goes through the same back handling as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("abcdef_DeepCleanManagerAct_onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs after a section click. updateTotalSize is called on its own because the
        // section methods skip it when their list is empty, so a screen emptied on the detail page
        // still updates its total here.
        if (needsRefresh) {
            updatePhotoSection();
            updateVideoSection();
            updateAudioSection();
            updateFileSection();
            updateTotalSize();
            // Recomputes the storage figures and replays the gauge animation, since space may have
            // changed on the detail screen.
            if (this.progressView != null) {
                updateStorageUsage();
                this.progressView.animateProgress(2500L);
            }
            // Cleared so that ordinary resumes do not redraw.
            this.needsRefresh = false;
        }
    }

    @Override
    public void onFileSectionClick() {
        AnalyticsLogger.logEvent("depth_detail_page_show");
        DeepCleanDetailAct.start(this, DeepCleanDetailAct.MediaType2.FILE);
        needsRefresh = true;
    }

    @Override
    public void finish() {
        // Cancels the scan when the screen finishes, so onComplete cannot redraw the views
        // afterwards.
        super.finish();
        cancelLoadingTask();
    }

    /**
     * The destroyed flag makes this run only once. It cancels the task and drops its listener, so
     * later callbacks reach nothing.
     */
    public void cancelLoadingTask() {
        if (destroyed) {
            return;
        }

        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask.setListener((MediaScanTask.Listener) null);
            loadTask = null;
        }
        destroyed = true;
    }

    @Override
    public void onPhotoSectionClick() {
        AnalyticsLogger.logEvent("depth_detail_page_show");
        DeepCleanDetailAct.start(this, DeepCleanDetailAct.MediaType2.PHOTO);
        needsRefresh = true;
    }

    @Override
    public void onVideoSectionClick() {
        AnalyticsLogger.logEvent("depth_detail_page_show");
        DeepCleanDetailAct.start(this, DeepCleanDetailAct.MediaType2.VIDEO);
        needsRefresh = true;
    }

    @Override
    public void onAudioSectionClick() {
        AnalyticsLogger.logEvent("depth_detail_page_show");
        DeepCleanDetailAct.start(this, DeepCleanDetailAct.MediaType2.AUDIO);
        needsRefresh = true;
    }
}
