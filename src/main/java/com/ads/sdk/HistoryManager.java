/*
 * Keeps up to three history items in memory from a HistoryQuery and tells registered listeners
 * when they change. Each addListener call triggers reloadItems. Its callback stores the first
 * three results, rebuilds cachedItems, notifies every listener and then sets loaded. getInstance
 * creates the shared instance on first use from AppContext's context.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存 的 历史浏览 缓存管理器
 */

public class HistoryManager {

   public static HistoryManager instance;

    public static HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager(AppContext.getContext());
        }
        return instance;
    }

    public Context context;

    /**
     * Rebuilt only by updateItemsFlag, from the three item fields.
     */
    public List<AppPowerConsumer> cachedItems = new ArrayList<>();

    public AppPowerConsumer secondItem;
    public AppPowerConsumer firstItem;
    public AppPowerConsumer thirdItem;
    public boolean loaded;

    public List<ItemsListener> listeners = new ArrayList<>();

    public HistoryManager(Context context) {
        this.context = context;
    }

    /**
     * Items are added as secondItem, firstItem, thirdItem, which match result indexes 0, 1 and 2,
     * so query order is preserved. Returns true when at least one item exists and false for an
     * empty result.
     */
    public final boolean updateItemsFlag() {
        cachedItems.clear();
        boolean result = false;
        if (secondItem != null) {
            cachedItems.add(secondItem);
            result = true;
        }
        if (firstItem != null) {
            cachedItems.add(firstItem);
            result = true;
        }
        if (thirdItem != null) {
            cachedItems.add(thirdItem);
            result = true;
        }
        return result;
    }

    public void addListener(ItemsListener itemsListener) {
        if (itemsListener != null) {
            listeners.add(itemsListener);
        }

        // A reload runs even for a null listener, and every call starts a new query.
        reloadItems();
    }

    public final void reloadItems() {


        long startTime = System.currentTimeMillis();

        HistoryQuery historyQuery = new HistoryQuery(context);
        historyQuery.query(0, new HistoryQuery.LoadCallback() {
            @Override
            public void onLoad(final List<AppPowerConsumer> appPowerConsInfoShowings) {
                CleanLogger.logDebug(new Object[]{"cachemanager", "读取到 内容 appPowerConsInfoShowings size" + appPowerConsInfoShowings.size()});
                // With two results, secondItem gets index 0, firstItem gets index 1 and thirdItem
                // becomes null, which clears any earlier third item.
                secondItem = appPowerConsInfoShowings.size() > 0 ? appPowerConsInfoShowings.get(0) : null;
                firstItem = appPowerConsInfoShowings.size() > 1 ? appPowerConsInfoShowings.get(1) : null;
                thirdItem = appPowerConsInfoShowings.size() > 2 ? appPowerConsInfoShowings.get(2) : null;
                HistoryManager.this.updateItemsFlag();
                for (ItemsListener listener : listeners) {
                    listener.onItemsLoaded();
                }

                // Set only after the listeners have run, so a listener that reads loaded during
                // the first load's onItemsLoaded sees false.
                loaded = true;

                CleanLogger.logDebug(new Object[]{"timetest", "db time " + (System.currentTimeMillis() - startTime)});

            }
        });

    }

    public interface ItemsListener {
        void onItemsLoaded();
    }
}
