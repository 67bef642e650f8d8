package com.cyrelor.word.modules.powerOptimize.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The battery saver, opened by the battery tile, the push message "super_power_saving" and the
 * notification bar's power button. A plain screen that opens: the tree holds no screen for it;
 * AppPowerConsumer would rank apps by power use, but nothing in the tree measures that use.
 */
public class BatteryActivity extends AppCompatActivity {
}
