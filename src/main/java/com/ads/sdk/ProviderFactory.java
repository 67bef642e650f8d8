/*
 * Creates the ad loader for a view type code from 1 to 5, bound to the given ad code; any other
 * code returns null.
 */
package com.ads.sdk;

public class ProviderFactory {


    public static AdLoader create(int viewType, String adCode) {
        AdLoader provider = null;
        if (viewType == 1) {
            provider = new BannerAdLoader(adCode);
        } else if (viewType == 2) {
            provider = new GridAdLoader(adCode);
        } else if (viewType == 3) {
            provider = new NewsAdLoader(adCode);
        } else if (viewType == 4) {
            provider = new NewsDetailAdLoader(adCode);
        } else if (viewType == 5) {
            provider = new FeedAdLoader(adCode);
        }
        return provider;

    }
}
