package com.cyrelor.word.modules.main.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The personal-info page. The tree holds no code for it: a plain screen that opens.
 */
public class PersonalInfoAct extends AppCompatActivity {
}
