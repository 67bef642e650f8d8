/*
 * A support-library Fragment that forwards its lifecycle callbacks to an optional
 * FragmentLifecycleListener held in I丨L and set through IL1Iii. Each override calls super first
 * and then the listener, except onCreateView, where a set listener replaces the default view and
 * super is not called. Without a listener it behaves as a plain support Fragment.
 */
package com.bytedance.sdk.dp.a.c;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.FragmentLifecycleListener;

public class d extends Fragment {

    // 生命周期回调
    public FragmentLifecycleListener I丨L;

    // 设置生命周期回调
    public void IL1Iii(FragmentLifecycleListener listener) {
        // May be replaced or cleared with null at any time; later callbacks use the value set
        // then.
        this.I丨L = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check in each callback keeps the fragment usable with no listener.
        if( I丨L != null ){
            I丨L.onAttach(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener's view, even null, is returned in place of super's.
        if( I丨L != null ){
            return I丨L.onCreateView(inflater ,container ,savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // super runs first, so the listener acts after the framework's own handling.
        super.onDestroy();
        if( I丨L != null ){
            I丨L.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if( I丨L != null ){
            I丨L.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if( I丨L != null ){
            I丨L.onDetach();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if( I丨L != null ){
            I丨L.onHiddenChanged(hidden);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if( I丨L != null ){
            I丨L.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( I丨L != null ){
            I丨L.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if( I丨L != null ){
            I丨L.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if( I丨L != null ){
            I丨L.onStop();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if( I丨L != null ){
            I丨L.onViewCreated(view ,savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The listener sees this only if it was set before the call.
        super.setUserVisibleHint(isVisibleToUser);
        if( I丨L != null ){
            I丨L.setUserVisibleHint(isVisibleToUser);
        }
    }
}
