package com.cyrelor.word.modules.mirror;

import android.support.v7.app.AppCompatActivity;

/**
 * The magnifier, opened from the notification bar and for MainActivity's "lock_main" entry. The
 * tree holds no code for it: a plain screen that opens.
 */
public class MagnifyActivity extends AppCompatActivity {
}
