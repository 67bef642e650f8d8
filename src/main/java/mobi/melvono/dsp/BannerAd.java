package mobi.melvono.dsp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import mobi.melvono.dsp.utils.DspRequestGen;
import mobi.melvono.nad.dsp.bean.DspRequestBean;

/**
 * A DSP banner: show() puts it in the container; a tap is a click that opens its page, the
 * corner × closes it.
 */
public class BannerAd extends DspAd {

    public AdListener adListener;
    public int width = 640;
    public int height = 100;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public DspRequestBean createRequest() {
        return DspRequestGen.createBanner(adType, width, height, 0D, adUnit);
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

    public void show(final ViewGroup container) {
        if (bid == null || container == null) {
            return;
        }
        final FrameLayout frame = new FrameLayout(container.getContext());
        final TextView face = createAdView(container.getContext());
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
        frame.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(container.getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(frame);
                if (adListener != null) {
                    adListener.onClose();
                }
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(frame);
        reportImpression();
        if (adListener != null) {
            adListener.onShow(frame);
        }
    }
}
