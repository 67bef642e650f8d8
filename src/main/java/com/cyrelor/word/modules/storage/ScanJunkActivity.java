package com.cyrelor.word.modules.storage;

/**
 * The junk scan, opened by the junk tile, the push message "garbage_clear" and the notification
 * bar's junk button: the same scan and list as ScanDetialJunkActivity.
 */
public class ScanJunkActivity extends ScanDetialJunkActivity {
}
