package com.ads.sdk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Packages the boost never stops and the power ranking damps: the phone, its dialer, contacts,
 * messages and the system UI.
 */
public class AppWhitelist {

    public static final List<String> NAMES = Arrays.asList(
            "android",
            "com.android.systemui",
            "com.android.phone",
            "com.android.dialer",
            "com.android.incallui",
            "com.android.contacts",
            "com.android.mms",
            "com.android.providers.telephony");

    public static final Set<String> WHITELIST = new HashSet<>(NAMES);

    public static List<String> getNames() {
        return NAMES;
    }

    public static Set<String> getWhitelist() {
        return WHITELIST;
    }
}
