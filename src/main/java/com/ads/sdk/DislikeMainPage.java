package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.R;

/**
 * The dislike popup's page: "不感兴趣" removes the item the popup came from (its info's reset) and
 * closes the popup.
 */
public class DislikeMainPage implements AdViewProvider {

    public final DislikeDialog dialog;
    public final DislikeDialog.InfoHolder infoHolder;
    public final View view;

    public DislikeMainPage(ViewGroup parent, DislikeDialog dialog, DislikeDialog.InfoHolder infoHolder) {
        this.dialog = dialog;
        this.infoHolder = infoHolder;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_dislike_main_page, parent, false);
        view.findViewById(R.id.ttdp_dislike_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DislikeMainPage.this.infoHolder.info != null) {
                    DislikeMainPage.this.infoHolder.info.reset();
                }
                DislikeMainPage.this.dialog.onDismissRequested(true);
            }
        });
    }

    @Override
    public View getAdView() {
        return view;
    }

    /**
     * Nothing to free: the page holds only its view, which goes with the dialog.
     */
    @Override
    public void destroy() {
    }
}
