// Stand-in for the Pangle (ByteDance) ad SDK's TTNativeExpressAd (not served by any registry): a
// plain ad view showing the word 广告 and the slot id. render() builds it and reports it rendered;
// the view reports its showing once attached, a tap as a click and a long press as "not
// interested". showInteractionExpressAd shows it as an interstitial in a dialog over the activity
// whose closing reports onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The interstitial's listener: also told when the shown ad is closed.
     */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot adSlot;
    private int slideIntervalTime;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * The rendered ad's view; null before render().
     */
    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        expressView = null;
        listener = null;
    }

    /**
     * The reasons a user may give for not wanting the ad (one opens a second level).
     */
    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        FilterWord poor = new FilterWord("2", "内容质量差");
        poor.addOption(new FilterWord("2:1", "低俗色情"));
        poor.addOption(new FilterWord("2:2", "虚假欺诈"));
        words.add(poor);
        words.add(new FilterWord("3", "看过了"));
        return words;
    }

    /**
     * The app's own "not interested" dialog: a reason chosen in its lists reaches this ad's dislike
     * callback.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dialog.setAd(this);
    }

    public void onDislikeSelected(int position, FilterWord word) {
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(position, word.getName());
        }
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void render() {
        final TextView view = new TextView(context);
        view.setText("广告\n" + adSlot.getCodeId());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setMinHeight(120);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "不感兴趣");
                }
                return true;
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressView = view;
        if (listener != null) {
            listener.onRenderSuccess(view, adSlot.expressViewAcceptedWidth, adSlot.expressViewAcceptedHeight);
        }
    }

    /**
     * Shows the rendered ad in a dialog over the activity, with a button to close it; nothing
     * before render().
     */
    public void showInteractionExpressAd(Activity activity) {
        if (expressView == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        content.addView(expressView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        dialog.show();
    }
}
