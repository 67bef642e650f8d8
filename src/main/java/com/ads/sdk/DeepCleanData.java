package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The last deep clean scan, one list per kind. MediaScanTask fills them (through MediaDispatcher),
 * the result page sums them and the detail pages remove what they delete, so every page shows the
 * same files.
 */
public class DeepCleanData {
    public static List<DeepCleanItem> photoList = new ArrayList<>();
    public static List<DeepCleanItem> videoList = new ArrayList<>();
    public static List<DeepCleanItem> audioList = new ArrayList<>();
    public static List<DeepCleanItem> fileList = new ArrayList<>();
    /** Whether a scan has filled the lists yet. */
    public static boolean scanned;
}
