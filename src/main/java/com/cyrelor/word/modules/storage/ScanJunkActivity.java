package com.cyrelor.word.modules.storage;

import android.support.v7.app.AppCompatActivity;

/**
 * The junk scan, opened by the junk tile, the push message "garbage_clear" and the notification
 * bar's junk button. A plain screen that opens: the tree holds no screen for it, and its loose
 * scan parts in com.ads.sdk (ApkScanner, JunkCacheAdapter, CleanTask) do not build yet.
 */
public class ScanJunkActivity extends AppCompatActivity {
}
