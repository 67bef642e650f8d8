package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The earning (coin) SDK's start: the report manager, then this app's tasks from the coin service
 * into SdkRegistry. The service's address is the system property "coin.api"; the tree names no
 * host for it, so without the setting no task is loaded and the coin dialogs stay hidden.
 */
public final class NetEarnSdk {

    public static final String HOST_PROPERTY = "coin.api";
    public static final String TASKS_PATH = "/earn/tasks";

    public static void init(Context context) {
        ConfigManager.initialize(context, new ReportProvider() {
        });
        loadTasks();
    }

    /**
     * The tasks of this start replace any earlier ones once the service answers.
     */
    public static void loadTasks() {
        final Map<String, SignData> taskMap = SdkRegistry.getInstance().getTaskMap();
        taskMap.clear();
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("app", AdConfig.appKey);
        HttpUtils.getWithDomain(host, TASKS_PATH, params, new ResponseCallback2() {
            @Override
            public void onSuccess(String result) {
                SignData[] tasks = new Gson().fromJson(result, SignData[].class);
                taskMap.clear();
                for (SignData task : tasks) {
                    taskMap.put(task.key, task);
                }
            }
        });
    }
}
