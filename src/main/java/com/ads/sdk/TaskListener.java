/*
 * Callback for a task's start, a delivered data object, and on/off switch changes.
 */
package com.ads.sdk;

public interface TaskListener {
    void onStart();
    void onData(Object data);
    void onToggle(boolean switchOn);
}
