package com.zyt.med.internal.reward.urlreward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.RewardActivityRegistry;

/**
 * The reward of a configured link: the page is shown in a web view with a countdown; once the
 * wait is over the reward is earned and the page may be closed (before that, closing gives no
 * reward). The caller's callback, kept in RewardActivityRegistry under the key the intent
 * carries, hears the showing, the first tap on the page, the reward and the close.
 */
public class UrlRewardActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REWARD = "reward";
    public static final String EXTRA_WAIT = "wait";
    public static final String EXTRA_KEY = "key";

    public interface RewardListener {
        void onRewarded();

        void onClicked();

        void onShown();

        void onClose();
    }

    public interface RewardCallback extends RewardListener {
    }

    /**
     * The callbacks of pages being opened: RewardActivityRegistry holds them only weakly, so they
     * are held here until their page has taken them.
     */
    public static final SparseArray<RewardCallback> opening = new SparseArray<>();

    public static void start(Context context, String url, boolean reward, int waitSeconds, int key, RewardCallback callback) {
        opening.put(key, callback);
        RewardActivityRegistry.getInstance().putActivity(key, callback);
        Intent intent = new Intent(context, UrlRewardActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_REWARD, reward);
        intent.putExtra(EXTRA_WAIT, waitSeconds);
        intent.putExtra(EXTRA_KEY, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardListener listener;
    public TextView countdown;
    public int remaining;
    public boolean reward;
    public boolean rewarded;
    public boolean clicked;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                countdown.setText(remaining + "s");
                remaining--;
                handler.postDelayed(this, 1000);
                return;
            }
            countdown.setText("关闭");
            if (reward && !rewarded) {
                rewarded = true;
                if (listener != null) {
                    listener.onRewarded();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        listener = RewardActivityRegistry.getInstance().getActivity(intent.getIntExtra(EXTRA_KEY, 0));
        opening.remove(intent.getIntExtra(EXTRA_KEY, 0));
        reward = intent.getBooleanExtra(EXTRA_REWARD, true);
        remaining = intent.getIntExtra(EXTRA_WAIT, 0);

        FrameLayout root = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !clicked) {
                    clicked = true;
                    if (listener != null) {
                        listener.onClicked();
                    }
                }
                return false;
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countdown = new TextView(this);
        countdown.setTextColor(Color.WHITE);
        countdown.setBackgroundColor(Color.argb(160, 0, 0, 0));
        countdown.setPadding(24, 12, 24, 12);
        countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(countdown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        String url = intent.getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        if (listener != null) {
            listener.onShown();
        }
        tick.run();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
        super.onDestroy();
    }
}
