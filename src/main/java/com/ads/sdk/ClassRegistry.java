package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The kinds of tracker event by their JSON kind ("k_cls"), which DbEntity.fromJson copies; store
 * hands a record (such as a play session) to the tracker as a log_data event.
 */
public class ClassRegistry {

    public static final Map<String, DbEntity> prototypes = new HashMap<>();

    static {
        register(new V3Event());
        register(new CustomEvent());
        register(new LaunchEvent());
        register(new AppStartEvent());
        register(new AppExitEvent());
        register(new LogDataEvent());
    }

    public static void register(DbEntity prototype) {
        prototypes.put(prototype.tableName(), prototype);
    }

    public boolean store(JSONObject record) {
        if (record == null) {
            return false;
        }
        EventManager.enqueueEvent(new LogDataEvent(record));
        return true;
    }
}
