/*
 * Runs a fixed five-second clean animation over the items passed in from the scan. setup reads the
 * privacy and normal lists from the arguments, queues them into pendingItems with privacy items
 * first, and derives stepSize so the queue is spread across 0 to 100 percent. Each tick of
 * CleanCountdownTimer shows the percentage and calls updateProgress, which takes the next queued
 * item each time a new step is reached. When the timer ends, the listener's onCleanFinished is
 * called.
 */
package com.cyrelor.word.modules.viruskillnew.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.sdk.ScanItem;
import com.ads.sdk.VirusKillListener;
import com.cyrelor.word.modules.main.base.AbstractBaseFragment;
import com.cyrelor.word.modules.viruskillnew.customview.LeiDaView_1;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VirusCleanFragment extends AbstractBaseFragment {
    public ProgressBar progressBar;
    public LeiDaView_1 radarView;
    public TextView progressText, itemText;
    public View rootView;
    /**
     * Percentage points per queued item, at least 1, set in setup.
     */
    public int stepSize;
    @Nullable
    public VirusKillListener listener;
    @NotNull
    public CountDownTimer countDownTimer;
    @NotNull
    public ArrayList<ScanItem> pendingItems = new ArrayList<>();
    @NotNull
    public ArrayList<ScanItem> normalItems = new ArrayList<>();
    @NotNull
    public ArrayList<ScanItem> privacyItems = new ArrayList<>();
    /**
     * Last step that showed an item; starting at -1 lets step 0 show the first item.
     */
    public int lastStep = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_viruskill_clean_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setup(savedInstanceState);
    }

    public final void bindViews(View view) {
        radarView = view.findViewById(R.id.lottie);
        itemText = view.findViewById(R.id.tv_clean_item);
        progressText = view.findViewById(R.id.txtPro);
        progressBar = view.findViewById(com.zyt.mediation.ks.R.id.progressBar);
    }

    public final void startCountdown() {
        radarView.startScan();
        countDownTimer = new CleanCountdownTimer(5000, 50);
        if (countDownTimer != null) countDownTimer.start();
    }

    public final void updateProgress(int step) {
        // Example with three items: stepSize is 33, so percentages 0, 33 and 66 give steps 0, 1
        // and 2, and each of these shows one item. 99 gives step 3, but the queue is empty, so
        // lastStep stays at 2. At most one item is taken per tick.
        int currentStep = step / stepSize;
        if (currentStep > lastStep) {
            ScanItem pc = pollNextItem();
            if (pc != null) {
                itemText.setText("优化" + pc.name);
                lastStep = currentStep;
            }
        }
    }

    @Nullable
    public final ScanItem pollNextItem() {
        if (pendingItems.size() > 0) {
            return pendingItems.remove(0);
        }
        return null;
    }

    public void setup(@Nullable Bundle savedInstanceState) {
        // A failure while reading the arguments, such as a fragment with no arguments, is
        // swallowed, and the lists keep their empty initial values.
        try {
            Bundle data = getArguments();
            privacyItems = data.getParcelableArrayList("P_LIST");
            normalItems = data.getParcelableArrayList("N_LIST");
        } catch (Exception e) {

        }
        pendingItems.addAll(privacyItems);
        pendingItems.addAll(normalItems);
        // An empty queue gets one placeholder item so the division below never divides by zero.
        if (pendingItems.size() == 0) {
            addWifiItem();
        }
        // 100 / size: three items give 33, while more than 100 items give 0, which is raised to 1
        // so updateProgress never divides by zero.
        stepSize = Math.max(1, 100 / pendingItems.size());
        startCountdown();
    }

    public final void addWifiItem() {
        ScanItem pc = new ScanItem();
        pc.name = "WIFI加密";
        pendingItems.add(pc);
    }

    public final class CleanCountdownTimer extends CountDownTimer {
        public CleanCountdownTimer(long timeMs, long stepMs) {
            super(timeMs, stepMs);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive before the views are bound do nothing.
            if (itemText != null && progressText != null && progressBar != null) {
                // timeMs holds a percentage: the timer runs 5000 ms in 50 ms ticks, so with 2500
                // ms left it is 100 - 50 = 50.
                long timeMs = 100 - (millisUntilFinished / 50);
                progressText.setText(String.valueOf(timeMs));
                progressBar.setProgress((int) timeMs);
                updateProgress((int) timeMs);
            }
        }

        @Override
        public void onFinish() {
            // The listener is optional; without one, the end of the timer has no effect beyond the
            // last tick.
            if (getListener() != null) {
                if (getListener() == null) return;
                getListener().onCleanFinished();
            }
        }
    }

    @Nullable
    public final VirusKillListener getListener() {
        return this.listener;
    }

    public final void setListener(@NotNull VirusKillListener listener) {
        this.listener = listener;
    }
}
