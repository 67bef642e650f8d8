package com.ads.sdk;

import java.io.IOException;

/**
 * A process's /proc/[pid]/cgroup: the control groups it runs in, one line each.
 */
public class ProcessOwner extends ProcFile {

    public static ProcessOwner get(int pid) throws IOException {
        return new ProcessOwner(pid);
    }

    public ProcessOwner(int pid) throws IOException {
        super(pid, "cgroup");
    }
}
