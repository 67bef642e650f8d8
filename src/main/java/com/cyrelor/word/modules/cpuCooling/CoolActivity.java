package com.cyrelor.word.modules.cpuCooling;

import android.support.v7.app.AppCompatActivity;

/**
 * CPU cooling, opened by the CPU tile, the push message "mobile_cooling" and the notification
 * bar's cooler button. The tree holds no code for it: a plain screen that opens.
 */
public class CoolActivity extends AppCompatActivity {
}
