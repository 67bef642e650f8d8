/*
 * Holds one shared event-processing delegate, created as a PipelineFactory, in a single instance
 * kept by a nested holder; DelegateSetter runs requests through it.
 */
package com.ads.sdk;

public final class ConfigManager3 {

    public EventProcessor delegate = new PipelineFactory();

    public static final class InstanceHolder {
        public static final ConfigManager3 instance = new ConfigManager3();

        public static ConfigManager3 getInstance() {
            return instance;
        }
    }

    public ConfigManager3() {
    }
}
