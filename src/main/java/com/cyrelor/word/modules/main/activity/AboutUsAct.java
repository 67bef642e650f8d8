/*
 * Shows an about screen. On creation it inflates the layout and looks up the toolbar, the version
 * label and two link labels. The toolbar's back arrow closes the screen, and each link opens
 * PrivacyActivity with a title and a bundled asset page URL. The version label is filled last,
 * with the app's version name after a "v" prefix.
 */
package com.cyrelor.word.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.ChannelUtil;
import com.ads.sdk.ClickGuard;
import com.ads.sdk.ContextHolder;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

/**
 * 关于我们
 */
public class AboutUsAct extends AbstractBaseActivity {

    public Toolbar toolbar;
    public TextView versionText;
    public TextView protocolLink;
    public TextView privacyLink;

    /**
     * Looks up the views by id. Only toolbar is null-checked later, so the other three ids must
     * exist in activity_about_us or onCreate fails with a NullPointerException. versionText is
     * resolved through an id from a different R class than the other three.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar_report);
        versionText = findViewById(com.zyt.mediation.tt.R.id.tv_app_version);
        protocolLink = findViewById(R.id.tv_to_user_protocol);
        privacyLink = findViewById(R.id.tv_to_user_privacy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView, because findViewById searches the layout that call
        // inflated.
        initViews();

        if (null != toolbar) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        // 用户协议
        protocolLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens only when ClickGuard.canClick() returns true; otherwise the tap
                // is ignored.
                if (ClickGuard.canClick()) {
                    startActivity(new Intent(AboutUsAct.this, PrivacyActivity.class)
                            .putExtra("title", getString(R.string.str_user_protocol))
                            .putExtra("url", "file:///android_asset/web/privacy/user_privacy.html")
                    );
                }
            }
        });
        // 隐私协议
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.canClick()) {
                    startActivity(new Intent(AboutUsAct.this, PrivacyActivity.class)
                            .putExtra("title", getString(R.string.str_privacy))
                            .putExtra("url", "file:///android_asset/web/privacy/app_privacy.html")
                    );
                }
            }
        });
        // 版本号
        versionText.setText("v" + ChannelUtil.getVersionName(ContextHolder.getAppContext()));
    }
}
