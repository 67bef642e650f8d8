package com.ads.sdk;

import com.cyrelor.word.bean.RingBean;

import java.util.List;

/**
 * The ring list screen as RingListPresenter sees it.
 */
public interface RingCallback extends ItemBase {

    /**
     * A page of rings; null when the page could not be had.
     */
    void onRingsLoaded(List<RingBean> rings);

    /**
     * The ring's new hot count after a play (type 1) or a set (type 2) was recorded.
     */
    void onError(int type, String msg);

    /**
     * A page request has been sent.
     */
    void onRequestStart();
}
