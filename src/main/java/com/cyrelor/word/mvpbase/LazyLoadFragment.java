package com.cyrelor.word.mvpbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ads.sdk.BaseTask;
import com.ads.sdk.LoadingDialog;

/**
 * A pager page that sets up its views at once but loads its data only the first time it is shown:
 * lazyLoad() runs once, when the view exists and the page is visible to the user.
 */
public abstract class LazyLoadFragment<P extends BaseTask> extends Fragment {

    public P presenter;
    public Unbinder unbinder;
    public boolean isViewCreated;
    public boolean isLoaded;

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public abstract void initListeners(View view);

    public abstract void lazyLoad();

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews(view);
        initListeners(view);
        isViewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    public final void loadIfShown() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    public void showWaitingDialog() {
        LoadingDialog.show(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        isViewCreated = false;
        isLoaded = false;
        super.onDestroyView();
    }
}
