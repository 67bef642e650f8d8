package com.ads.sdk;

/**
 * Runs the app's startup tasks (InitTask2). The one task the tree holds, OaidTask, needs the MSA
 * OAID SDK and is not in the build (see README), so there is nothing to run yet.
 */
public final class StartupTasks {

    public static void init() {
    }
}
