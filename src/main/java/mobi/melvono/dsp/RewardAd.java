package mobi.melvono.dsp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.utils.DspRequestGen;
import mobi.melvono.nad.dsp.bean.DspRequestBean;

/**
 * A DSP reward video: show() plays it in a dialog over the activity in front, counting down its
 * length; the reward is earned when the countdown ends. Closing the dialog finishes the video
 * (rewarded or not) and closes it.
 */
public class RewardAd extends DspAd {

    public RewardAdListener rewardAdListener;
    public Dialog dialog;
    public TextView countdown;
    public int remaining;
    public boolean rewarded;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                rewarded = true;
                countdown.setText("已获得奖励");
                return;
            }
            countdown.setText(remaining + "秒后可获得奖励");
            remaining--;
            MAIN.postDelayed(this, 1000);
        }
    };

    public RewardAd(Context context) {
        super(context);
    }

    public void setRewardAdListener(RewardAdListener rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    @Override
    public DspRequestBean createRequest() {
        return DspRequestGen.createReward(adType, 0D, adUnit);
    }

    @Override
    public void onBid(JSONObject bid) {
        if (rewardAdListener != null) {
            rewardAdListener.onAdLoaded();
            rewardAdListener.onVideoReady();
        }
    }

    @Override
    public void onNoBid(String msg) {
        if (rewardAdListener != null) {
            rewardAdListener.onError(msg);
        }
    }

    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : ComponentHolder.getNoDisplayActivity();
        if (bid == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (rewardAdListener != null) {
                rewardAdListener.onError("no activity to play in");
            }
            return;
        }
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView face = createAdView(activity);
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick();
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClicked();
                }
                openLanding(v.getContext());
            }
        });
        content.addView(face, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countdown = new TextView(activity);
        content.addView(countdown);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(close);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                MAIN.removeCallbacks(tick);
                if (rewardAdListener != null) {
                    rewardAdListener.onFinish(rewarded);
                    rewardAdListener.onClose();
                }
            }
        });
        dialog.show();
        reportImpression();
        if (rewardAdListener != null) {
            rewardAdListener.onShow(content);
        }
        remaining = getDuration();
        tick.run();
    }
}
