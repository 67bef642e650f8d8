/*
 * Base class for a widget that listens to fragment lifecycle events and lends itself to a host
 * fragment. The host is either a support fragment of type d or a platform fragment of type c,
 * created on first request and bound to this widget through IL1Iii. Subclasses supply a layout id
 * or a ready View, and once the view exists initData, initView and bindListeners run in that
 * order. Both setUserVisibleHint and onHiddenChanged update userVisible, and onResume replays
 * onVisible while it is set. Host activity, context and arguments come from the support fragment
 * first, then from the platform fragment.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.a.c.c;
import com.bytedance.sdk.dp.a.c.d;

public abstract class BaseWidgetFragment extends FragmentLifecycleListener implements IDPWidget {

    /**
     * Starts true, so onResume fires onVisible when no visibility hint or hidden change has
     * arrived yet.
     */
    public boolean userVisible = true;
    public View view;
    public Fragment fragment;
    public android.support.v4.app.Fragment supportFragment;

    public Activity activity;

    /**
     * Must return either a View or an Integer layout resource id; any other type makes the cast in
     * onCreateView throw.
     */
    public abstract Object getLayoutIdOrView();

    public void onVisible(){}
    public void onInvisible(){}

    public abstract void initData(@Nullable Bundle savedInstanceState);
    public abstract void initView(View view);
    public abstract void bindListeners();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Object o = getLayoutIdOrView();
        if (o instanceof View) {
            view = (View)o;

        } else {
            // attachToRoot is false because the fragment framework adds the returned view itself.
            view = inflater.inflate((int)o, container, false);
        }
        return view;
    }


    public <T extends View> T findView(@IdRes int res) {
        // Only valid after onCreateView has set view; before that, this throws
        // NullPointerException.
        return view.findViewById(res);
    }

    public Activity getHostActivity(){
        // The activity is cached, so once onAttach or a lookup here sets it, later calls return it
        // without asking the fragments again until onDetach clears it.
        if (activity == null){
            if (supportFragment != null){
                activity = supportFragment.getActivity();

            } else if (fragment != null){
                activity = fragment.getActivity();
            }
        }
        return activity;
    }

    public Context getHostContext(){
        Context ctx = null;
        if (supportFragment != null){
            ctx = supportFragment.getContext();

        } else if (fragment != null){
            // Fragment.getContext exists only from API 23, so older platforms fall back to the
            // fragment's activity.
            if (Build.VERSION.SDK_INT >= 23) {
                ctx = fragment.getContext();

            } else {
                ctx = fragment.getActivity();
            }
        }
        // When no fragment yields a context, this falls back to the cached activity and then to
        // the context from AppContextProvider.
        if (ctx == null) {
            if (activity != null) {
                ctx = activity;

            } else {
                ctx = AppContextProvider.get();
            }
        }
        return ctx;
    }

    public Resources getHostResources(){
        return getHostContext().getResources();
    }

    public boolean isSupportFragment() {
        return supportFragment != null;
    }

    // 复用已有的 Fragment 并绑定当前组件，没有时新建一个
    @NonNull
    @Override
    public android.support.v4.app.Fragment getFragment() {
        // An existing support fragment is bound again through IL1Iii if it is of type d; a
        // fragment of any other type is returned unchanged.
        if (supportFragment != null) {
            if (supportFragment instanceof d) {
                ((d) supportFragment).IL1Iii(this);
            }
            return supportFragment;
        }
        // The first call creates and stores the wrapper, after which isSupportFragment returns
        // true and getArguments and setArguments prefer it.
        d wrapper = new d();
        wrapper.IL1Iii(this);
        supportFragment = wrapper;
        return wrapper;
    }

    @NonNull
    @Override
    public Fragment getFragment2() {
        // Same rule as getFragment: an existing c is bound again, and otherwise a new c is created
        // and kept.
        if (fragment != null) {
            if (fragment instanceof c) {
                ((c) fragment).IL1Iii(this);
            }
            return fragment;
        }
        c wrapper = new c();
        wrapper.IL1Iii(this);
        fragment = wrapper;
        return wrapper;
    }

    @Nullable
    @Override
    public android.support.v4.app.Fragment getReportFragment() {
        return null;
    }

    @Nullable
    @Override
    public Fragment getReportFragment2() {
        return null;
    }

    @Override
    public void refresh() {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before the callbacks run, so a later onResume knows whether to replay
        // onVisible.
        userVisible = isVisibleToUser;
        if (isVisibleToUser){
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        // initView receives the view field stored in onCreateView, not the view parameter.
        initView(this.view);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible){
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onInvisible is called here whatever the current visibility, so a subclass can receive it
        // after an earlier onInvisible.
        onInvisible();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The activity is passed to ActivityCleaner before the field is cleared; if the field was
        // already null, getHostActivity looks it up from a fragment first.
        ActivityCleaner.clear(getHostActivity());
        activity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity makes the cast throw; the Throwable is swallowed
            // and activity keeps its previous value.
            activity = (Activity) context;
        } catch (Throwable ignored){}
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userVisible = !hidden;
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Nullable
    @Override
    public Bundle getArguments() {
        // Arguments come from the support fragment first, then the platform fragment, and only
        // then from the superclass.
        if (supportFragment != null) {
            return supportFragment.getArguments();

        } else if (fragment != null) {
            return fragment.getArguments();
        }
        return super.getArguments();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Arguments are stored on the superclass and mirrored to whichever wrapper exists, with
        // the support fragment taking precedence as it does in getArguments.
        super.setArguments(args);

        if (supportFragment != null) {
            supportFragment.setArguments(args);

        } else if (fragment != null) {
            fragment.setArguments(args);
        }
    }
}
