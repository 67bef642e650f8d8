package com.cyrelor.word.modules.bigfile;

import com.cyrelor.word.modules.main.base.AbstractBaseActivity;

public class BigFileActivity extends AbstractBaseActivity {
}
