/*
 * A settings screen whose one action opens the stored-record list in VirusWhiteAct. The toolbar's
 * navigation button and the system back button both log the same event and close the screen.
 */
package com.cyrelor.word.modules.main.viruskiller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.AnalyticsLogger;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

public class VirusSettingAct extends AbstractBaseActivity {

    public ImageView bgImage;
    public View statusBar;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView settingsButton;
    public RelativeLayout contentLayout;
    public LinearLayout whiteListEntry;
    public ImageView arrowIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_setting);
        initViews();
        // The views must be bound first, because setListeners attaches to toolbar and
        // whiteListEntry.
        setListeners();
    }

    public final void initViews() {
        bgImage = (ImageView) findViewById(R.id.iv_bg_virus_detail);
        statusBar = findViewById(R.id.v_status);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        settingsButton = (ImageView) findViewById(R.id.iv_virus_settings);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        whiteListEntry = (LinearLayout) findViewById(R.id.ll_to_virus_white);
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow_right);
    }

    /**
     * The two handlers log different event names, so the analytics can tell leaving this screen
     * apart from opening the list.
     */
    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("csyfh_click");
                finish();
            }
        });

        whiteListEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("eycxmd_click");
                // This screen is not finished here, so going back from VirusWhiteAct returns to
                // it.
                startActivity(new Intent(VirusSettingAct.this, VirusWhiteAct.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent("csyfh_click");
        finish();
    }
}
