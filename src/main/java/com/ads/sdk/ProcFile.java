package com.ads.sdk;

import java.io.IOException;

/**
 * The text of one file under /proc/[pid]/.
 */
public class ProcFile {
    public final String content;

    public ProcFile(int pid, String name) throws IOException {
        content = FileUtils.readFile(String.format("/proc/%d/%s", Integer.valueOf(pid), name));
    }
}
