/*
 * Fetches the history list from ApiClient with new RequestParams, through a NetworkObserver tied
 * to the view. On success the list goes to the view's showHistory. On a server error, only the
 * message is shown as a toast. The observer is then registered through addDisposable.
 */
package com.ads.sdk;

import com.cyrelor.word.bean.HistoryBean;

import java.util.List;

/**
 * 历史记录
 */
public class HistoryPresenter extends BaseTask<HistoryView> implements IHistoryPresenter
{

    /**
     * 历史记录
     */
    @Override
    public void loadHistory()
    {
        ApiCall call = ApiClient.getInstance().getHistory(RequestParams.create());
        NetworkObserver<List<HistoryBean>> NetworkObserver = new NetworkObserver<List<HistoryBean>>(view) {
            @Override
            public void onData(List<HistoryBean> list) {
                HistoryPresenter.this.view.showHistory(list);
            }

            @Override
            public void onServerError(int code, String message) {
                ToastHelper.show(message);
            }
        };
        call.subscribe(NetworkObserver);
        addDisposable((Disposable) NetworkObserver);
    }
}
