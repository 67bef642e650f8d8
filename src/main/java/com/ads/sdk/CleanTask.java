/*
 * Describes a cleanup task through abstract getters for its display data, type, intent, priority
 * and ids. Concrete helpers save its trigger count, start time and trigger time in Prefs under
 * keys that end with getTaskId(). Tasks sort by ascending priority.
 */
package com.ads.sdk;

import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class CleanTask implements Comparable<CleanTask> {
    public abstract String getName();

    public abstract String getDescription();

    public abstract int getIconRes();

    public abstract String getTitle();

    public abstract TaskType getType();

    public abstract long getDuration();

    public abstract boolean isChecked();

    public abstract boolean isSelected();

    public abstract List<Integer> getJunkIds();

    public abstract Intent getIntent();

    public abstract int getPriority();

    public abstract boolean isRecommended();

    public abstract int getTaskId();

    public abstract int getLevel();

    /**
     * A key is the value's name followed by the task id; for example, task 3 stores
     * "triggerCount3", so tasks that share an id also share these values.
     */
    public void setTriggerCount(int count){
        Prefs.putInt("triggerCount" + getTaskId(), count);
    }

    public void setStartTime(long time){
        Prefs.putLong("startTime" + getTaskId(), time);
    }

    public void setTriggerTime(long time){
        Prefs.putLong("triggerTime" + getTaskId(), time);
    }

    /**
     * Each getter returns 0 for a task whose value was never stored.
     */
    public long getTriggerTime(){
        return Prefs.getLongOrDefault("triggerTime" + getTaskId(), 0L);
    }

    public int getTriggerCount(){
        return Prefs.getIntOrDefault("triggerCount" + getTaskId(), 0);
    }

    public long getStartTime(){
        return Prefs.getLongOrDefault("startTime" + getTaskId(), 0L);
    }

    /**
     * Lower priority numbers sort first, so 1 comes before 5, and equal priorities compare as 0.
     */
    @Override public int compareTo(@NonNull CleanTask task) {
        return getPriority() < task.getPriority() ? -1 : (getPriority() == task.getPriority() ? 0 : 1);
    }

    public enum TaskType {
        JUNK_CLEAN,PHONE_BOOST,ANTIVIRUS,POWER_BOOST,CPU_COOL,PHOTO_CLEAN,BATTERY_SAVER,APP_MANAGER
    }
}
