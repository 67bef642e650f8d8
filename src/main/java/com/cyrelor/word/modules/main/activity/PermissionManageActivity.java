package com.cyrelor.word.modules.main.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Permission management, opened from the tools and me tabs. The tree holds no code for it: a plain
 * screen that opens.
 */
public class PermissionManageActivity extends AppCompatActivity {
}
