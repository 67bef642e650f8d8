/*
 * Parsing the literal "false" makes ENABLED false whenever the class loads.
 */
package com.ads.sdk;

public final class FeatureFlags {
    public static final boolean ENABLED = Boolean.parseBoolean("false");
}
