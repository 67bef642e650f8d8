/*
 * Fragment base that builds its presenter in bindListeners, attaches the fragment to it, and
 * detaches it in onDestroy. The null check covers a fragment destroyed before bindListeners ran.
 */
package com.ads.sdk;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseWidgetFragment implements Marker3 {

    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void bindListeners() {
        presenter = createPresenter();
        presenter.attach(this);
    }
}
