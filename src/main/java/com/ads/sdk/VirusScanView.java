package com.ads.sdk;

import java.util.ArrayList;

/**
 * The virus scan screen as its presenter drives it. The scan runs in three steps: privacy (risky
 * settings, shown as text rows), virus (the installed apps, shown as icons with the file being
 * scanned as title) and network (text rows again), then the result.
 */
public interface VirusScanView {
    /** Empties the text rows and shows them in place of the app icons. */
    void showScanTextList();

    /** A network check starts: one more text row. */
    void showNextScanItem(ScanItem item);

    void onVirusScanFinished();

    void onPrivacyScanFinished();

    void showScanTitle(String path);

    /** How many risks the privacy step found. */
    void showRiskCount(int riskCount);

    /** Shows the apps the virus step goes over in place of the text rows. */
    void showAppIcons(ArrayList<RankedAdItem> items);

    /** A privacy check starts: one more text row. */
    void showScanItem(ScanItem item);

    /** The scan is over: the privacy and the network risks it found. */
    void onScanResult(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);
}
