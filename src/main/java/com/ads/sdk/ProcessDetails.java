package com.ads.sdk;

import java.io.IOException;

/**
 * A process's /proc/[pid]/stat: its command name is the field in parentheses.
 */
public class ProcessDetails extends ProcFile {

    public static ProcessDetails get(int pid) throws IOException {
        return new ProcessDetails(pid);
    }

    public ProcessDetails(int pid) throws IOException {
        super(pid, "stat");
    }

    public String getName() {
        return content.substring(content.indexOf('(') + 1, content.lastIndexOf(')'));
    }
}
