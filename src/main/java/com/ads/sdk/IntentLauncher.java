package com.ads.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link that a web page cannot load itself (market:, tel:, an app's own scheme) in the app
 * that handles it.
 */
public class IntentLauncher {

    /**
     * False when the link cannot be parsed or no app handles it.
     */
    public static boolean launch(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.getData() == null) {
                intent.setData(Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            return false;
        }
    }
}
