package com.ads.sdk;

/**
 * The state of one date parse that a Matcher step fills and a SettingsProvider is asked about. No
 * file in the tree reads or writes a member of it, so it holds none.
 */
public class DateParserBucket {
}
