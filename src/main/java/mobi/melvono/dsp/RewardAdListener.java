package mobi.melvono.dsp;

import android.view.View;

/**
 * Told what happens to a DSP reward video: loaded and ready, failed, shown, clicked, finished
 * (with whether the reward was earned) and closed.
 */
public interface RewardAdListener {
    void onAdLoaded();

    void onVideoReady();

    void onError(String msg);

    void onShow(View view);

    void onAdClicked();

    void onFinish(boolean rewarded);

    void onClose();
}
