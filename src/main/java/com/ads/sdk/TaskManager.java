package com.ads.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coin SDK's task and money book: task states come from TaskStatsHolder, payments add to the
 * balance that is kept in the app's preferences, and each payment tells the "user_money_change"
 * listeners.
 */
public final class TaskManager {

    public static final TaskManager Instance = new TaskManager();

    private static final String FILE = "coin_user";

    public final Map<String, List<Object>> listeners = new HashMap<>();

    public TaskStatus getTaskStatus(String taskKey) {
        SignData task = SdkRegistry.getInstance().getTaskMap().get(taskKey);
        if (task == null) {
            return new TaskStatus(601);
        }
        return new TaskStatus(TaskStatsHolder.TaskStats.computeTaskStatus(task));
    }

    public void registerListener(String taskKey, TaskListener2 listener) {
        listenersOf(taskKey).add(listener);
    }

    public void registerListener(String taskKey, TaskStateListener listener) {
        listenersOf(taskKey).add(listener);
    }

    private List<Object> listenersOf(String taskKey) {
        List<Object> list = listeners.get(taskKey);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(taskKey, list);
        }
        return list;
    }

    public void submitMoneyInfo(MoneyInfo info) {
        int balance = getMoneyBalance().balance + info.money;
        EncryptSharedPref.getInstance().put(AppGlobals.context, FILE, "balance", balance);
        EventRegistry.getInstance().dispatchAll("user_money_change");
    }

    /**
     * Whether a task of this type (1 daily, 2 once) can still be claimed.
     */
    public boolean checkStatus(int type) {
        for (SignData task : SdkRegistry.getInstance().getTaskMap().values()) {
            if (task.type == type && TaskStatsHolder.TaskStats.computeTaskStatus(task) == 101) {
                return true;
            }
        }
        return false;
    }

    public MoneyBalance getMoneyBalance() {
        return new MoneyBalance((Integer) EncryptSharedPref.getInstance().getValue(AppGlobals.context, FILE, "balance", 0));
    }
}
