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
 * A DSP interstitial: show() puts it in a dialog over the activity it was made for (or the one in
 * front), with a close button; closing the dialog closes the ad.
 */
public class InterstitialAd extends DspAd {

    public AdListener adListener;
    public Dialog dialog;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public DspRequestBean createRequest() {
        return DspRequestGen.createBanner(adType, 600, 500, 0D, adUnit);
    }

    @Override
    public void onBid(JSONObject bid) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onNoBid(String msg) {
        if (adListener != null) {
            adListener.onError(msg);
        }
    }

    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : ComponentHolder.getNoDisplayActivity();
        if (bid == null || activity == null || activity.isFinishing()) {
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
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                openLanding(v.getContext());
            }
        });
        content.addView(face, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
                if (adListener != null) {
                    adListener.onClose();
                }
            }
        });
        dialog.show();
        reportImpression();
        if (adListener != null) {
            adListener.onShow(content);
        }
    }
}
