package com.ads.sdk;

/**
 * Drives a VirusScanView: onCreate gathers what the scan goes over, updateProgress moves the scan
 * on as the screen's timer runs from 0 to 100.
 */
public interface IVirusScanPresenter {
    void onCreate();

    void updateProgress(int progress);
}
