package com.ads.sdk;

import java.io.IOException;

/**
 * A process's /proc/[pid]/status: "Key:\tvalue" lines.
 */
public class ProcessStatus extends ProcFile {

    public static ProcessStatus get(int pid) throws IOException {
        return new ProcessStatus(pid);
    }

    public ProcessStatus(int pid) throws IOException {
        super(pid, "status");
    }

    public String getValue(String key) {
        for (String line : content.split("\n")) {
            if (line.startsWith(key + ":")) {
                return line.substring(key.length() + 1).trim();
            }
        }
        return null;
    }
}
