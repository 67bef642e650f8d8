package com.ads.sdk;

import java.util.ArrayList;

/**
 * How the virus screen's fragments tell their host that their part is over: the scan hands on the
 * privacy and the network risks it found, the clean page says when its optimizing has run.
 */
public interface VirusKillListener {
    void onScanFinished(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);

    void onCleanFinished();
}
