package com.cyrelor.word.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.sdk.DeviceInfo;
import com.ads.sdk.UpdateDialog;
import com.ads.sdk.VersionConfigLoader;
import com.cyrelor.word.bean.VersionControlBean;

/**
 * The settings page. The tree holds no code for it: a plain screen that opens.
 */
public class SettingsAct extends AppCompatActivity {

    /**
     * Compares the installed version with the version control of the remote config (ConfigStore,
     * filled at start): a newer one shows UpdateDialog, whose button opens its download address;
     * otherwise, or before any config came, the installed version is the latest one known.
     */
    public static void checkUpdate(final Activity activity) {
        final VersionControlBean version = VersionConfigLoader.getConfig(activity);
        if (version == null || version.versionCode <= DeviceInfo.getVersionCode(activity)) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // UpdateDialog offers its close icon only when its flag is set, so a forced update gets none.
        final UpdateDialog dialog = new UpdateDialog(activity, !version.forceUpdate);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onUpdate() {
                if (!TextUtils.isEmpty(version.downloadUrl)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)));
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
        if (!TextUtils.isEmpty(version.content)) {
            dialog.setDescription(version.content);
        }
    }
}
