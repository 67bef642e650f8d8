package com.ads.sdk;

/**
 * One ad row of an ad list (AdListView); MultiTypeAdapter2 shows it in the ad layout.
 */
public class AdItem {
}
