package com.ads.sdk;

/**
 * Marks the app's own screens, over which the hot-start splash (AdActivity) may open when the app
 * comes back from the background; ad screens and third-party screens are not marked.
 */
public interface AdEligibleActivity {
}
