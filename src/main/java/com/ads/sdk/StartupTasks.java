package com.ads.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the app's startup tasks (InitTask2), each on its task executor once its dependencies are
 * done. The tree holds one: OaidTask, which looks up the device's OAID. started keeps the tasks
 * of this process, each marked finished when it has run.
 */
public final class StartupTasks {

    public static final List<InitTask2> started = new CopyOnWriteArrayList<>();

    public static void init() {
        start(new OaidTask());
    }

    public static void start(final InitTask2 task) {
        if (!task.isEnabled()) {
            return;
        }
        started.add(task);
        task.getExecutor().execute(() -> {
            try {
                task.awaitDependencies();
                task.run();
            } finally {
                task.setFinished(true);
            }
        });
    }
}
