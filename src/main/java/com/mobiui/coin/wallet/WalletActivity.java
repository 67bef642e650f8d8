package com.mobiui.coin.wallet;

import android.support.v7.app.AppCompatActivity;

/**
 * The coin module's wallet page. The tree holds no code for it: a plain screen that opens.
 */
public class WalletActivity extends AppCompatActivity {
}
