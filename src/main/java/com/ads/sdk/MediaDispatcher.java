package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one scan result of MediaScanTask to DeepCleanData: the list replaces the one of its kind.
 */
public class MediaDispatcher {

    /**
     * Called from the scan threads. A null result (storage permission missing) is stored as an
     * empty list, so the pages reading DeepCleanData find no files rather than no list.
     */
    public static void dispatch(DeepCleanItem.MediaType2 type, List<DeepCleanItem> items) {
        List<DeepCleanItem> list = items != null ? items : new ArrayList<DeepCleanItem>();
        DeepCleanData.scanned = true;
        switch (type) {
            case IMAGE:
                DeepCleanData.photoList = list;
                break;
            case VIDEO:
                DeepCleanData.videoList = list;
                break;
            case AUDIO:
                DeepCleanData.audioList = list;
                break;
            case OTHERFILE:
                DeepCleanData.fileList = list;
                break;
        }
    }
}
