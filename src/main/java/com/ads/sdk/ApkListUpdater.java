/*
 * Bundles a fragment and a list as a Runnable; running it replaces the fragment's adapter data
 * with that list through setNewData.
 */
package com.ads.sdk;

import com.cyrelor.word.modules.softmanage.ApkManageFrament;

import java.util.List;

public class ApkListUpdater implements Runnable {

    public final ApkManageFrament fragment;
    public final List list;
    public ApkListUpdater(ApkManageFrament fragment,List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        ApkManageFrament.getAdapter(fragment).setNewData(list);
    }
}
