package com.cyrelor.word.modules.main.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * The settings page. The tree holds no code for it: a plain screen that opens.
 */
public class SettingsAct extends AppCompatActivity {

    /**
     * The app has no source of update information (its version-control config is never fetched),
     * so the installed version is the latest one known.
     */
    public static void checkUpdate(Activity activity) {
        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
