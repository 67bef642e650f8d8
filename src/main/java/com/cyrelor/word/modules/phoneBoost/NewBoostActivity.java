/*
 * Phone boost scan screen: a background task scans running apps or processes while a Lottie
 * animation plays. When the animation ends it reveals the detail group, which shows the share of
 * memory in use and the result buttons. The boost button kills the scanned processes and hands
 * over to CleanAnimActivity, and the detail button opens AppListsActivity. Both pass type 7 and
 * close this screen. The back key never leaves directly; it opens a confirm dialog whose cancel
 * choice returns to MainActivity.
 */
package com.cyrelor.word.modules.phoneBoost;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.AdConfig;
import com.ads.sdk.AdManager;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.AppProcessKiller;
import com.ads.sdk.BackgroundTask;
import com.ads.sdk.ConfirmDialog;
import com.ads.sdk.MemoryUtil;
import com.ads.sdk.ProcessInfo;
import com.ads.sdk.ProcessManager;
import com.ads.sdk.ResultHolder;
import com.ads.sdk.ScreenUtils;
import com.cyrelor.word.modules.CleanAnimActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.powerOptimize.activities.AppListsActivity;
import com.cyrelor.word.mvpbase.BaseActivity;
import com.qz.old.phone.bell.R;

import java.text.DecimalFormat;
import java.util.List;

public class NewBoostActivity extends BaseActivity {
    /**
     * Shown in the back dialog. It keeps this default until onPostExecute replaces it with the
     * measured share.
     */
    public String percentText = "50%";

    /**
     * Static, so the last scan's list stays reachable after the activity is gone; each new scan
     * overwrites it.
     */
    public static ResultHolder resultHolder = new ResultHolder();

    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.group_detail)
    public Group groupDetail;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.id_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lottie_layer)
    public LottieAnimationView lottieAnimView;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.adView)
    public RelativeLayout adView;


    /**
     * Null until the scan task fills it; killProcesses checks for null and empty.
     */
    public List<ProcessInfo> processList;
    /**
     * True when the screen was opened with a non-empty "from" extra, in which case navigateToMain
     * always starts MainActivity.
     */
    public boolean fromExternal = false;


    /**
     * Static bridges that let the anonymous listeners and the inner task call members of this
     * activity.
     */
    public static void returnToMain(NewBoostActivity activity) {
        activity.navigateToMain();
    }

    public static List<ProcessInfo> getProcessList(NewBoostActivity activity) {
        return activity.processList;
    }

    public static List<ProcessInfo> setProcessList(NewBoostActivity activity, List<ProcessInfo> list) {
        activity.processList = list;
        return list;
    }

    public static String setPercentText(NewBoostActivity activity, String text) {
        activity.percentText = text;
        return text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public void initViews() {

        BaseActivity.setStatusBarStyle(this, false);

        // A non-empty "from" extra marks an entry from outside the app's own screens. It is logged
        // and remembered in fromExternal.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            if (getIntent().getBooleanExtra("showAd", false)) {
                AdConfig.AdConfigItem config = null;
                AdManager.showAd(config.adSlot);
            }

            AnalyticsLogger.logEvent("external_click", Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app"));
            fromExternal = true;
        }


        String title = "手机加速";

        toolbar.setTitle(title);
        // The navigation arrow goes through onBackPressed, so it shows the same confirm dialog
        // instead of closing the screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        applyTopInset();
        // Scanning starts at once, and its result arrives later in onPostExecute, independent of
        // the animation.
        new ScanProcessesTask().execute();

        AnalyticsLogger.logEvent("page_show", Pair.create("speed", "手机加速扫描结果页"));
    }


    public final void navigateToMain() {
        // MainActivity is started when it is not in the foreground or when this screen came from
        // outside; otherwise only this screen is finished.
        if (!MainActivity.isInForeground || fromExternal) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }


    public final void applyTopInset() {
        int top = ScreenUtils.getTopInset(this);
        // With no top inset there is nothing to adjust, and the layout file's constraints stay as
        // they are.
        if (top <= 0) return;
        // The current constraints are cloned so only the animation's top link changes. It is tied
        // to the parent top with the inset as margin, so an inset of 24 px pushes it 24 px down.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(
                R.id.lottie_layer,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                top
        );
        set.applyTo(constraintLayout);
    }

    public class ScanProcessesTask extends BackgroundTask<Void, Void, List<ProcessInfo>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<ProcessInfo> doInBackground(Void... voids) {
            // From API 26 (O) on, running apps come from getRunningApps with argument 0; older
            // levels list running processes instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                processList = ProcessManager.getInstance().getRunningApps(NewBoostActivity.this, 0);
            } else {
                processList = ProcessManager.getInstance().getRunningProcesses();
            }
            // The list is stored in processList as well as returned, so killProcesses can use it
            // after the task finishes.
            return processList;
        }

        @Override
        public void onPostExecute(List<ProcessInfo> result) {
            super.onPostExecute(result);

            // The pattern "###" keeps no decimals, and DecimalFormat rounds half-even, so 74.5
            // shows as 74.
            DecimalFormat df = new DecimalFormat("###");
            long m2 = MemoryUtil.getAvailableMemory(NewBoostActivity.this);
            double memory = MemoryUtil.getTotalMemory();
            // Used share is (total − available) / total × 100. With a total of 4000 and 1000
            // available this gives 75, shown as 75%. Both values come from MemoryUtil and must be
            // in the same unit.
            tvCount.setText(df.format((memory - m2) / memory * 100) + "%");
            percentText = df.format((memory - m2) / memory * 100) + "%";
            // Publishes the scan result into the static holder.
            resultHolder.setDetailList(result);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the animation, and nulling the field lets the delayed callback in
        // playLottieAnimation see that the screen is gone.
        if (lottieAnimView != null) {
            lottieAnimView.cancelAnimation();
            lottieAnimView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this screen replays the animation.
        playLottieAnimation();
        super.onResume();
        AnalyticsLogger.logSimpleEvent("speed_scan_page_show");
    }


    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "speed_scan_return"));
        // A visible detail group means the animation has ended. Both dialogs behave the same way:
        // confirm only logs and keeps the user here, while cancel logs and leaves through
        // returnToMain.
        if (groupDetail.getVisibility() == View.VISIBLE) {
            // percentText goes into the red-highlighted part of the message. If the scan has not
            // finished yet, it still shows the default.
            ConfirmDialog.show(this, R.drawable.back_speed_icon, "手机加速尚未完成，运行内存已占用<font color=#E42D15>" + percentText + "</font>，是否继续释放运行内存？",
                    new ConfirmDialog.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsLogger.logSimpleEvent("speed_scan_result_keep_window_continue_click");

                        }
                    }, new ConfirmDialog.DialogCancelListener() {
                        @Override
                        public void onCancel() {
                            AnalyticsLogger.logSimpleEvent("speed_scan_result_keep_window_cancel_click");
                            returnToMain(NewBoostActivity.this);
                        }
                    });
            AnalyticsLogger.logSimpleEvent("speed_scan_result_keep_window_show");
        } else {

            ConfirmDialog.show(this, R.drawable.back_speed_icon, "扫描尚未完成，运行内存占用过多或造成<font color=#E42D15>手机卡顿</font>，加速仅需数秒，确定放弃本次加速？",
                    new ConfirmDialog.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsLogger.logSimpleEvent("speed_scan_keep_window_continue_click");
                        }
                    }, new ConfirmDialog.DialogCancelListener() {
                        @Override
                        public void onCancel() {
                            AnalyticsLogger.logSimpleEvent("speed_scan_keep_window_cancel_click");
                            returnToMain(NewBoostActivity.this);
                        }
                    });
            AnalyticsLogger.logSimpleEvent("speed_scan_keep_window_show");

        }

    }


    public final void playLottieAnimation() {
        if (lottieAnimView == null) {
            return;
        }

        // After one second resumeAnimation is called; the null check covers the screen being
        // destroyed in between.
        lottieAnimView.playAnimation();
        //延迟1秒后调用
        lottieAnimView.postDelayed(() -> {
            if (lottieAnimView == null) {
                return;
            }
            lottieAnimView.resumeAnimation();
        }, 1000);
        // A new listener is added on each call, so after several resumes every one of them runs at
        // the end. Each of them only shows the detail group.
        lottieAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Revealing the group exposes the result buttons and switches onBackPressed to its
                // result-page dialog.
                groupDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void killProcesses() {
        // Nothing is killed when the scan has not finished or found nothing.
        if (processList != null && processList.size() > 0) {
            AppProcessKiller.killProcessesAsync(this, processList, null);
        }
    }


    @OnClick({R.id.btn_detail, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail:
                // Both follow-up screens receive type 7, and each branch finishes this activity
                // after starting the next one.
                startActivity(new Intent(this, AppListsActivity.class).putExtra("type", 7));
                finish();
                return;
            case R.id.btn_ok:
                // Kill requests are sent before the animation screen opens; the third argument is
                // passed as null.
                killProcesses();
                AnalyticsLogger.logEvent("page_click_btn", Pair.create("features_return_result_page_bnt_click", "speed_scan_result_speed"));
                startActivity(new Intent(this, CleanAnimActivity.class)
                        .putExtra("type", 7));

                finish();


        }
    }

}
