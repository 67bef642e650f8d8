package com.cyrelor.word.modules.main.netspeedtest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.FileSizer;
import com.ads.sdk.NetworkSpeedTester;
import com.ads.sdk.ProgressListener2;
import com.ads.sdk.StringCallback;
import com.qz.old.phone.bell.R;

/**
 * The speed test: pings the test host, then downloads the test file for a limited number of
 * samples and shows the ping, the download speed and the progress. A test that ends with no bytes
 * (host down, no network, timeout) shows the failure state; retry starts a new test.
 */
public class NetSpeedTestFrag extends Fragment {

    /**
     * About ten seconds of download at one sample per 100 ms, and a little longer before the test
     * gives up.
     */
    public static final int SAMPLES = 100;
    public static final long TIMEOUT_MILLIS = 12000L;
    /**
     * The tester's speeds are bytes per sample, and its samples come from ProgressNotifier's
     * updates, at most one per 100 ms: ten a second.
     */
    public static final int SAMPLES_PER_SECOND = 10;

    public NetworkSpeedTester tester;
    public TextView pingText;
    public TextView speedText;
    public TextView statusText;
    public TextView retryButton;
    public ProgressBar progressBar;

    /**
     * The type tells which entry opened the test; it is logged with the page view.
     */
    public static NetSpeedTestFrag createFragment(int type) {
        NetSpeedTestFrag fragment = new NetSpeedTestFrag();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_speed_test, container, false);
        pingText = view.findViewById(R.id.speed_ping);
        speedText = view.findViewById(R.id.speed_download);
        statusText = view.findViewById(R.id.speed_status);
        progressBar = view.findViewById(R.id.speed_progress);
        retryButton = view.findViewById(R.id.speed_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTest();
            }
        });
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        AnalyticsLogger.logEvent("page_show", Pair.create("net_speed_page_show", String.valueOf(type)));
        startTest();
        return view;
    }

    /**
     * A finished tester does not download again, so every test gets a new one.
     */
    public final void startTest() {
        if (tester != null) {
            tester.cancel();
        }
        pingText.setText(R.string.tool_speed_none);
        speedText.setText(R.string.tool_speed_none);
        progressBar.setProgress(0);
        statusText.setText(R.string.tool_speed_testing);
        retryButton.setVisibility(View.GONE);
        tester = new NetworkSpeedTester.Builder()
                .setTotalSamples(SAMPLES)
                .setTimeoutMillis(TIMEOUT_MILLIS)
                .setResultListener(new StringCallback() {
                    @Override
                    public void onResult(String result) {
                        // No result when the ping failed or its output had no average.
                        if (pingText != null) {
                            pingText.setText(TextUtils.isEmpty(result)
                                    ? getString(R.string.tool_speed_none)
                                    : getString(R.string.tool_speed_ping_ms, result));
                        }
                    }
                })
                .setProgressListener(new ProgressListener2() {
                    @Override
                    public void onStart() {
                        if (statusText != null) {
                            statusText.setText(R.string.tool_speed_downloading);
                        }
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        if (speedText == null) {
                            return;
                        }
                        if (current > 0) {
                            speedText.setText(formatSpeed(current * SAMPLES_PER_SECOND));
                            progressBar.setProgress(progressBar.getMax());
                            statusText.setText(R.string.tool_speed_done);
                        } else {
                            speedText.setText(R.string.tool_speed_none);
                            statusText.setText(R.string.tool_speed_failed);
                        }
                        retryButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgressWithRate(long current, long total, float rate) {
                        if (speedText != null) {
                            speedText.setText(formatSpeed(current * SAMPLES_PER_SECOND));
                            progressBar.setProgress((int) (rate * progressBar.getMax()));
                        }
                    }
                })
                .build();
        tester.restart();
    }

    public static String formatSpeed(long bytesPerSecond) {
        String[] parts = FileSizer.formatParts(bytesPerSecond);
        return parts[0] + parts[1] + "/s";
    }

    @Override
    public void onDestroyView() {
        if (tester != null) {
            tester.cancel();
        }
        pingText = null;
        speedText = null;
        statusText = null;
        retryButton = null;
        progressBar = null;
        super.onDestroyView();
    }
}
