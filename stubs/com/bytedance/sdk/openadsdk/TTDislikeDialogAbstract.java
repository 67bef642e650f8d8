// Stand-in for the Pangle (ByteDance) ad SDK's TTDislikeDialogAbstract (not served by any
// registry): the base of an app's own "not interested" dialog for an express ad. It shows the
// app's layout at the app's size; its reason lists (TTDislikeListView) tell the ad the reason
// chosen.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

public abstract class TTDislikeDialogAbstract extends Dialog {

    private TTNativeExpressAd ad;

    public TTDislikeDialogAbstract(Context context, int theme) {
        super(context, theme);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            setContentView(content, params);
        } else {
            setContentView(content);
        }
        for (int id : getTTDislikeListViewIds()) {
            View view = findViewById(id);
            if (view instanceof TTDislikeListView) {
                ((TTDislikeListView) view).setAd(ad);
            }
        }
    }
}
