package com.ads.sdk;

/**
 * One app's recorded use: its run time and CPU time.
 */
public class AppConsInfo {
    public String pkgName;
    public int runTime;
    public int cpuTime;

    public AppConsInfo(String pkgName, int runTime, int cpuTime) {
        this.pkgName = pkgName;
        this.runTime = runTime;
        this.cpuTime = cpuTime;
    }
}
