/*
 * Named group of SwitchConfig items with helpers that count, check, sum and toggle them. Null
 * entries are skipped throughout, and a null list yields zero or true.
 */
package com.ads.sdk;

import java.util.List;

public class ItemGroup {

    public String name;
    public List<SwitchConfig> items;
    public boolean allMatch;
    public long totalLength;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Counts the non-null items whose isOffline() is false; a list of [online, null, offline]
     * gives 1.
     */
    public int countActive() {
        int count = 0;
        if (items == null)
            return count;
        for (SwitchConfig item : items) {
            if (item == null)
                continue;
            if (!item.isOffline())
                count++;
        }
        return count;
    }

    /**
     * Stores the result in allMatch as well; an empty or null list, or one holding only nulls,
     * gives true.
     */
    public boolean checkAllMatch() {
        allMatch = true;
        if (items != null) {
            for (SwitchConfig item : items) {
                if (item == null)
                    continue;
                if (!item.isEnabled()) {
                    allMatch = false;
                    break;
                }
            }
        }
        return allMatch;
    }

    /**
     * Adds getTimestamp() of each non-null item into totalLength, for example 1000 + 2500 = 3500.
     * A null list returns 0 and leaves the field as it was.
     */
    public long getTotalLength() {
        if (items == null)
            return 0;
        totalLength = 0;
        for (SwitchConfig item : items) {
            MediaItem item1 = item;
            if (item1 != null) {
                long duration = item1.getTimestamp();
                totalLength += duration;
            }
        }
        return totalLength;
    }

    /**
     * Sets every non-null item's enabled flag to the given value.
     */
    public void setAllHidden(boolean hidden) {
        if (items != null) {
            for (SwitchConfig item : items) {
                if (null != item) {
                    item.setEnabled(hidden);
                }
            }
        }
    }

    public List<SwitchConfig> getItems() {
        return items;
    }

    public void setItems(List<SwitchConfig> items) {
        this.items = items;
    }

}
