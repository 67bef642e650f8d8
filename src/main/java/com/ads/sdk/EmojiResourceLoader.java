package com.ads.sdk;

/**
 * At the SDK's start: makes the multi-digg pictures' holder ready (it reads them from the app's
 * files when a digg campaign is configured).
 */
public final class EmojiResourceLoader {

    public static void loadEmojis() {
        EmojiManager.getInstance().init(AppContextProvider.getContext());
    }
}
