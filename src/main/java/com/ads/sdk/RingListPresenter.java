package com.ads.sdk;

import com.cyrelor.word.bean.RingBean;

import java.util.List;

/**
 * Pages the ring catalogue of one category and records plays and sets, answering the view on the
 * main thread.
 */
public class RingListPresenter extends BaseTask<RingCallback> {

    /**
     * Page numbers start at 1. A failed request or a server error gives the view a null page.
     */
    public void loadRings(String sourceKey, int page, int size) {
        view.onRequestStart();
        NetworkObserver<List<RingBean>> observer = new NetworkObserver<List<RingBean>>(view) {
            @Override
            public void onData(List<RingBean> rings) {
                view.onRingsLoaded(rings);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
                ToastHelper.show(errorMsg);
                view.onRingsLoaded(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRingsLoaded(null);
            }
        };
        ApiClient.getService().getRingtones(sourceKey, page, size)
                .observeOn(ThreadSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Records a play (type 1) or a set (type 2) of the ring; the server answers with its new hot
     * count.
     */
    public void recordAction(final int type, int id) {
        NetworkObserver<String> observer = new NetworkObserver<String>(view) {
            @Override
            public void onData(String hot) {
                view.onError(type, hot);
            }

            @Override
            public void onServerError(int errorCode, String errorMsg) {
            }
        };
        ApiClient.getService().getHotRingtone(type, id)
                .observeOn(ThreadSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer);
    }
}
