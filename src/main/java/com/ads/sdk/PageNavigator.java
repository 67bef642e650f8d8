package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.mobiui.coin.wallet.WalletActivity;

/**
 * Opens the coin module's pages; the wallet holds the reward and sign-in pages, chosen by "page".
 */
public final class PageNavigator {

    public static void openRewardPage(Activity activity, int from) {
        activity.startActivity(new Intent(activity, WalletActivity.class).putExtra("page", "reward").putExtra("from", from));
    }

    public static void openSignPage(Activity activity, int from) {
        activity.startActivity(new Intent(activity, WalletActivity.class).putExtra("page", "sign").putExtra("from", from));
    }
}
