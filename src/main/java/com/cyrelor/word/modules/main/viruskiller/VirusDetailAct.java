/*
 * Shows one flagged app's details, passed in as a serialized AdInfoBean under the "scanInfo"
 * extra, and offers two actions: store that record through WhiteListDao after a confirmation
 * dialog, or open the system uninstall screen for the app's package. onCreate binds the views,
 * opens the database, wires the listeners and then fills the views. loadData has to run after
 * initViews because it writes into the bound views. The whitelist action depends on both the
 * database opened here and the scanInfo loaded in loadData. Each user action logs an analytics
 * event name before it acts.
 */
package com.cyrelor.word.modules.main.viruskiller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.AdInfoBean;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ConfirmDialog2;
import com.ads.sdk.TimeFormats;
import com.ads.sdk.ToastUtil;
import com.ads.sdk.WhiteListDao;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

public class VirusDetailAct extends AbstractBaseActivity {

    public ImageView bgImage;
    public View statusBar;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView settingsButton;
    public RelativeLayout contentLayout;
    public ImageView appIcon;
    public TextView appNameView;
    public TextView suggestClearView;
    public TextView appTypeText;
    public TextView installTimeView;
    public TextView virusNameView;
    public TextView addToWhiteView;
    public TextView handleNowView;
    public TextView descView;

    /**
     * Opened once in onCreate and reused by addToWhiteList for the insert.
     */
    public SQLiteDatabase database;
    /**
     * Intent payload: label is used as the package name for the icon lookup and the uninstall URI,
     * and the whole object is what addToWhiteList inserts.
     */
    public AdInfoBean scanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_detail);
        initViews();
        database = WhiteListDao.openDatabase();
        setListeners();
        loadData();
    }

    public final void initViews() {
        bgImage = (ImageView) findViewById(R.id.iv_bg_virus_detail);
        statusBar = findViewById(R.id.v_status);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        settingsButton = (ImageView) findViewById(R.id.iv_virus_settings);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        appIcon = (ImageView) findViewById(R.id.iv_virus_app_icon);
        appNameView = (TextView) findViewById(R.id.tv_virus_app_name);
        suggestClearView = (TextView) findViewById(R.id.tv_virus_app_desc_10);
        appTypeText = (TextView) findViewById(R.id.tv_virus_app_type);
        installTimeView = (TextView) findViewById(R.id.tv_install_time);
        virusNameView = (TextView) findViewById(R.id.tv_virus_name);
        addToWhiteView = (TextView) findViewById(R.id.tv_add_to_white);
        handleNowView = (TextView) findViewById(R.id.tv_handle_now);
        descView = (TextView) findViewById(R.id.tv_virus_desc);
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("bdxqy_click");
                finish();
            }
        });

        addToWhiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("bdnytjxr_click");
                showConfirmDialog();
            }
        });

        handleNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("bdnyljcl_click");
                uninstallApp();
            }
        });
    }

    public final void loadData() {
        scanInfo = (AdInfoBean) getIntent().getSerializableExtra("scanInfo");
        // Without the extra there is nothing to show, and the later reads of label and status
        // would throw, so the screen closes and the return skips the rest.
        if (scanInfo == null) { finish(); return; }

        Drawable icon = null;
        try {
            // If the package is no longer installed, NameNotFoundException is caught and icon
            // stays null, which selects the bundled fallback icon below.
            icon = getPackageManager().getApplicationIcon(scanInfo.label);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (icon != null) {
            appIcon.setImageDrawable(icon);
        } else {
            appIcon.setImageResource(R.mipmap.icon);
        }
        appNameView.setText(scanInfo.appName);
        suggestClearView.setText("\u5efa\u8bae\u6e05\u9664");
        appTypeText.setText("\u5efa\u8bae\u5378\u8f7d");
        // expireTime is formatted through the shared DATE_FORMAT and shown in the install-time
        // field.
        installTimeView.setText(TimeFormats.DATE_FORMAT.format(scanInfo.expireTime));
        // The status object supplies both the headline name and the longer description text.
        virusNameView.setText(scanInfo.status.subtitle);
        descView.setText(scanInfo.status.description);
    }

    /**
     * Reached only from the dialog's confirm button. It persists the whole scanInfo, shows a short
     * toast and closes this screen.
     */
    public final void addToWhiteList() {
        WhiteListDao.insertRecord(database, scanInfo);
        ToastUtil.showShort("\u5df2\u7ecf\u52a0\u5165\u5ffd\u7565\u540d\u5355");
        finish();
    }

    public final void uninstallApp() {
        try {
            // ACTION_DELETE with a "package:" URI asks the system to show its own uninstall
            // prompt, so nothing is removed until the user agrees there. If the activity cannot be
            // started, the exception is only printed and the tap has no visible effect.
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + scanInfo.label));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showConfirmDialog() {
        // Confirm logs an event and then stores the record. Cancel only logs an event.
        ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(this);
        builder.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                AnalyticsLogger.logEvent("tjxrtcqr_click");
                addToWhiteList();
            }
        });
        builder.setCancelListener(new ConfirmDialog2.CancelListener() {
            @Override
            public void onCancel(View view) {
                AnalyticsLogger.logEvent("tjxrtcqx_click");
            }
        });
        builder.create().show();
        // The show event is logged right after the dialog is displayed.
        AnalyticsLogger.logEvent("tjxrtc_show");
    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent("bdxqy_click");
        finish();
    }
}
