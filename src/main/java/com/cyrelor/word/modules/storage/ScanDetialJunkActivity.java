package com.cyrelor.word.modules.storage;

import android.support.v7.app.AppCompatActivity;

/**
 * The junk scan the home-screen widget opens (MainActivity action 4097). The tree holds no code
 * for it: a plain screen that opens.
 */
public class ScanDetialJunkActivity extends AppCompatActivity {
}
