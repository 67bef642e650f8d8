package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The coin SDK's user and tasks. The user is this device's: an id made on first use, the time of
 * that first use and the balance that TaskManager keeps. Tasks are registered by key.
 */
public final class SdkRegistry {

    private static final SdkRegistry INSTANCE = new SdkRegistry();

    private static final String FILE = "coin_user";

    public final Map<String, SignData> taskMap = new HashMap<>();

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        EncryptSharedPref store = EncryptSharedPref.getInstance();
        String userId = (String) store.getValue(AppGlobals.context, FILE, "user_id", "");
        long createTime = (Long) store.getValue(AppGlobals.context, FILE, "create_time", 0L);
        if (userId.isEmpty()) {
            userId = UUID.randomUUID().toString().substring(0, 8);
            createTime = System.currentTimeMillis();
            store.put(AppGlobals.context, FILE, "user_id", userId);
            store.put(AppGlobals.context, FILE, "create_time", createTime);
        }
        return new UserInfo(userId, "用户", createTime, TaskManager.Instance.getMoneyBalance().balance);
    }

    public Map<String, SignData> getTaskMap() {
        return taskMap;
    }
}
