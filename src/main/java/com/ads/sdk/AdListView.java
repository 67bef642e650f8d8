/*
 * Declares the screen contract a caller drives to fill, clear, title, refresh or empty a list of
 * ad items, and to obtain its Context.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;

public interface AdListView extends BaseView {

    void setItems(ArrayList<AdItem> ads, ArrayList<AdItem> events);

    void setItems(ArrayList<RankedAdItem> ads);

    void clearItems();

    void addItem(AdItem item);

    void setTitle(String title);

    void setItem(AdItem item);

    void setIndex(int index);

    Context getContext();

    void refresh();

    void showEmpty();
}
