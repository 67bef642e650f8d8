package mobi.melvono.dsp;

import android.view.View;

/**
 * Told what happens to a DSP ad: loaded or failed, shown (with its view), clicked, closed.
 */
public interface AdListener {
    void onAdLoaded();

    void onError(String msg);

    void onShow(View view);

    void onAdClicked();

    void onClose();
}
