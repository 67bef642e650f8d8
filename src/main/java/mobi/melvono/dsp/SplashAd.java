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
 * A DSP splash: show() fills the container with it and counts down its length; the end of the
 * countdown or the skip button closes it, a tap on it is a click that opens its page.
 */
public class SplashAd extends DspAd {

    public AdListener adListener;
    public TextView skip;
    public int remaining;
    public boolean closed;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (closed) {
                return;
            }
            if (remaining <= 0) {
                close();
                return;
            }
            skip.setText("跳过 " + remaining);
            remaining--;
            MAIN.postDelayed(this, 1000);
        }
    };

    public SplashAd(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public DspRequestBean createRequest() {
        return DspRequestGen.createBanner(adType, 1080, 1920, 0D, adUnit);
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

    public void show(ViewGroup container) {
        if (bid == null || container == null) {
            return;
        }
        FrameLayout frame = new FrameLayout(container.getContext());
        TextView face = createAdView(container.getContext());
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
        frame.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skip = new TextView(container.getContext());
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.argb(160, 0, 0, 0));
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reportImpression();
        if (adListener != null) {
            adListener.onShow(frame);
        }
        remaining = getDuration();
        tick.run();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        MAIN.removeCallbacks(tick);
        if (adListener != null) {
            adListener.onClose();
        }
    }
}
