/*
 * Callback interface that receives the loaded list of HistoryBean entries.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.HistoryBean;

import java.util.List;

/**
 * history回调
 */
public interface HistoryLoadListener extends ItemBase {
    void onHistoryLoaded(List<HistoryBean> historyBeans);
}
