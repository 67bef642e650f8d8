package com.zyt.mediation.custom;

/**
 * A loaded custom ad that the app draws itself from the ad's data (getReceiveAd); the app tells
 * when it exposed it and when it was clicked, and may open the ad's landing page.
 */
public interface CustomAdResponse {
    void clicked();

    void destroy();

    void exposed();

    String getReceiveAd();

    void openActivityUrl(String packageName);
}
