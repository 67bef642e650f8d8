/*
 * Drives the scan screen: once the view is created it binds the widgets, creates a
 * VirusScanPresenter and starts a fixed-length countdown together with the radar animation. Each
 * countdown tick writes a percentage to the screen and passes it to the presenter, which calls
 * back through the VirusScanView methods to show scanned items, app icons, the risk count and the
 * finish stages. Each of those callbacks first checks isViewDetached, so calls that arrive before
 * the views are bound are ignored. The first onScanResult after setup hands both result lists to
 * the VirusKillListener one second later, and tapping the toolbar cancels the countdown and closes
 * the host activity.
 */
package com.cyrelor.word.modules.viruskillnew.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.ScanItem;
import com.ads.sdk.VirusKillListener;
import com.ads.sdk.VirusScanAdapter;
import com.ads.sdk.SpanUtils;
import com.ads.sdk.ScreenUtils;
import com.ads.sdk.VirusScanView;
import com.ads.sdk.VirusIconAdapter;
import com.ads.sdk.RankedAdItem;
import com.ads.sdk.IVirusScanPresenter;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.base.AbstractBaseFragment;
import com.cyrelor.word.modules.viruskillnew.VirusKillActivity;
import com.cyrelor.word.modules.viruskillnew.customview.LeiDaView_1;
import com.cyrelor.word.modules.viruskillnew.presenter.VirusScanPresenter;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.Objects;

public class NewVirusScanFragment extends AbstractBaseFragment implements VirusScanView {

    public ImageView scanImage;
    public RecyclerView textRecycler;
    public RecyclerView iconRecycler;
    public IVirusScanPresenter presenter;
    public LeiDaView_1 radarView;
    public VirusScanAdapter textAdapter;
    public VirusIconAdapter iconAdapter;
    public TextView progressText, titleText, scanTitle, privacyText;
    public ImageView privacyImage, networkImage;
    /**
     * Reset to true in setup and cleared by the first onScanResult, so the listener is notified at
     * most once per setup.
     */
    public boolean isFirstResult = true;
    public ViewGroup rootLayout;
    public CountDownTimer countDownTimer;
    /**
     * Tick interval and total scan length in milliseconds; the percentage in onTick only spans 0
     * to 100 because 6000 / 60 gives exactly 100 ticks.
     */
    public long tickInterval = 60;
    public long scanDuration = 6000;
    public VirusKillListener listener;
    public View contentView;
    public LinearLayout toolBar;

    public static NewVirusScanFragment newInstance() {
        return new NewVirusScanFragment();
    }

    /**
     * Fixed animation endpoints: blue to yellow when the privacy stage ends, yellow to orange when
     * the virus stage ends.
     */
    public static final int COLOR_ORANGE = Color.parseColor("#FF7B41");
    public static final int COLOR_BLUE = Color.parseColor("#5071E6");
    public static final int COLOR_YELLOW = Color.parseColor("#FFC21E");


    /**
     * scanTitle is assigned in bindViews, so a null value means the views are not bound yet, and
     * the view callbacks use this to drop early calls.
     */
    public boolean isViewDetached() {
        return scanTitle == null;
    }

    public final void animateBackgroundToOrange() {
        if (!isViewDetached()) {
            // The animation always starts from yellow rather than from the current background, so
            // any other current color jumps to yellow first.
            ObjectAnimator colorAnimator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", COLOR_YELLOW, COLOR_ORANGE);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.setDuration(500);
            colorAnimator.start();
        }
    }

    public final void animateBackgroundToYellow() {
        if (!isViewDetached()) {
            ObjectAnimator colorAnimator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", COLOR_BLUE, COLOR_YELLOW);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.setDuration(500);
            colorAnimator.start();
        }
    }

    public final void startCountDown() {
        // Each call replaces countDownTimer with a new timer, and finishScan cancels only the one
        // stored last.
        countDownTimer = new CountDownTimer(scanDuration, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / tickInterval counts the ticks left. With 3000 ms left,
                // 3000 / 60 = 50, so progress is 50. A different ratio would shift the range: with
                // scanDuration 12000 the first tick would give 100 - 200 = -100.
                if (!isViewDetached()) {
                    // progress runs from 0 to 100 over the scan duration
                    int progress = (int) (100 - millisUntilFinished / tickInterval);
                    if (progressText != null) progressText.setText(getPercentText(progress));
                    presenter.updateProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                // Only the radar stops when time runs out; the percentage text keeps the last
                // tick's value until onScanResult writes 100.
                if (radarView != null) radarView.stopScan();
            }
        }.start();
    }

    /**
     * Cancels the countdown, which must already have been started by setup, and closes the host.
     * MainActivity is started first when it is not in the foreground or when the host's
     * openMainOnExit flag is set. The cast requires the host to be a VirusKillActivity, and
     * requireNonNull throws if the fragment is no longer attached.
     */
    public void finishScan() {
        countDownTimer.cancel();
        if (!MainActivity.isInForeground || ((VirusKillActivity) Objects.requireNonNull(getActivity())).openMainOnExit) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void showScanTextList() {
        if (!isViewDetached()) {
            // Clears the old rows before showing the text list again and hides the icon grid;
            // showAppIcons does the reverse swap.
            textAdapter.clearItems();
            textRecycler.setVisibility(View.VISIBLE);
            iconRecycler.setVisibility(View.GONE);
        }
    }

    public void startScanning() {
        startCountDown();
        radarView.startScan();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so onViewCreated, and with it
        // setup, can run again on the same view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_virus_kill_scan_layout, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setup(savedInstanceState);
    }

    public final void setupRecyclerViews() {
        textRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        textAdapter = new VirusScanAdapter();
        textRecycler.setAdapter(textAdapter);

        // Icons are laid out five per row, while the text list above is a plain vertical list.
        iconRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        iconAdapter = new VirusIconAdapter();
        iconRecycler.setAdapter(iconAdapter);
    }

    public final SpannableString getPercentText(int progress) {
        // For progress 42 the string is "42 %", and the range 0 to 2 passed to
        // SpanUtils.relativeSize covers only the digits, not the space or the percent sign.
        String text = progress + "";
        return SpanUtils.relativeSize(text + " %",
                4,
                0,
                text.length()
        );
    }

    /**
     * Must run before setup and before any view callback, because isViewDetached tests the
     * scanTitle assigned here.
     */
    public final void bindViews(View view) {
        networkImage = view.findViewById(R.id.image_virus_network);
        privacyImage = view.findViewById(R.id.image_virus_scan_privacy);
        radarView = view.findViewById(R.id.lottie);
        scanImage = view.findViewById(R.id.image_virus_scan);
        iconRecycler = view.findViewById(R.id.recycle_virus_scan_icon);
        textRecycler = view.findViewById(R.id.recycle_virus_scan_text);
        rootLayout = view.findViewById(R.id.root_view);
        toolBar = view.findViewById(R.id.toolBar);
        privacyText = view.findViewById(R.id.tv_virus_scan_privacy);
        scanTitle = view.findViewById(R.id.tv_scan_title);
        titleText = view.findViewById(R.id.tvTitle);
        progressText = view.findViewById(R.id.txtPro);
    }

    @Override
    public void showNextScanItem(ScanItem cItem) {
        if (!isViewDetached()) {
            // Keeps a sliding window of at most four rows: when four are shown, the oldest is
            // removed before the new one is appended.
            if (textAdapter.getItemCount() == 4) {
                textAdapter.removeFirstItem();
            }
            textAdapter.addItem(cItem);
        }
    }

    @Override
    public void onVirusScanFinished() {
        if (!isViewDetached()) {
            scanImage.setImageResource(R.drawable.icon_virus_ok);
            animateBackgroundToOrange();
        }
    }

    @Override
    public void onPrivacyScanFinished() {
        if (!isViewDetached()) {
            textAdapter.markAllDone();
            animateBackgroundToYellow();
        }
    }

    public void notifyResults(ArrayList<ScanItem> s1, ArrayList<ScanItem> s2) {
        if (listener != null) {
            // With no listener set, the result lists are dropped.
            listener.onScanFinished(s1, s2);
        }
    }

    public void setup(@Nullable Bundle savedInstanceState) {
        // Reset here because setup can run again on the cached view.
        isFirstResult = true;
        // Pushes the toolbar down by the top inset that ScreenUtils reports; the cast requires the
        // toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getTopInset(getActivity());
        // The presenter must exist before startScanning, because every tick calls
        // presenter.updateProgress.
        presenter = new VirusScanPresenter(this);
        presenter.onCreate();
        setupRecyclerViews();
        startScanning();
        titleText.setText("手机杀毒");
        toolBar.setOnClickListener(v -> finishScan());
    }

    @Override
    public void showScanTitle(String path) {
        if (!isViewDetached()) {
            if (scanTitle != null) scanTitle.setText(path);
        }
    }

    @Override
    public void showRiskCount(int riskItem) {
        if (!isViewDetached()) {
            privacyText.setVisibility(View.VISIBLE);
            privacyImage.setVisibility(View.GONE);
            String text = riskItem + "";
            // For riskItem 3 the text is "3项风险", and the range 0 to 1 covers just the number.
            privacyText.setText(SpanUtils.relativeSize(text + "项风险",
                    1.89f,
                    0,
                    text.length()));
        }
    }

    @Override
    public void showAppIcons(ArrayList<RankedAdItem> items) {
        if (!isViewDetached()) {
            textRecycler.setVisibility(View.GONE);
            iconRecycler.setVisibility(View.VISIBLE);
            iconAdapter.setItems(items);
        }
    }

    @Override
    public void showScanItem(ScanItem cItem) {
        if (!isViewDetached()) {
            // Uses the same four-row window as showNextScanItem.
            if (textAdapter.getItemCount() == 4) {
                textAdapter.removeFirstItem();
            }
            textAdapter.addItem(cItem);
        }
    }

    @Override
    public void onScanResult(ArrayList<ScanItem> s1, ArrayList<ScanItem> s2) {
        if (!isViewDetached()) {
            textAdapter.markAllDone();
            progressText.setText(getPercentText(100));
            networkImage.setImageResource(R.drawable.icon_network_scan);
            // Only the first result after setup schedules notifyResults; later results still
            // update the screen but do not notify again.
            if (isFirstResult) {
                isFirstResult = false;
                // new Handler() binds to the calling thread's looper, so the listener is called on
                // that thread one second later.
                new Handler().postDelayed(() -> {
                    notifyResults(s1, s2);
                }, 1000);
            }
        }
    }

    public void setListener(VirusKillListener listener) {
        this.listener = listener;
    }
}
