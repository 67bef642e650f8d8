package com.cyrelor.word.modules.NotificationFuncRelevant;

import android.support.v7.app.AppCompatActivity;

/**
 * The list of intercepted notifications, opened by the tools tab's notification button once
 * listener access is granted. A plain screen that opens: the tree holds no screen for it, and the
 * cleaner's parts (NotificationAdapter, NotificationCenter) do not build yet.
 */
public class NotificationListActivity extends AppCompatActivity {
}
