package com.cyrelor.word.modules.result;

import android.support.v7.app.AppCompatActivity;

/**
 * The result page after a clean. The tree holds no code for this screen, so it opens plain.
 */
public class NewResultActivity extends AppCompatActivity {
}
