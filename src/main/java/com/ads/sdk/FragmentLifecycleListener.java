/*
 * Supplies default fragment-style lifecycle hooks for a hosted view, plus an arguments bundle kept
 * on the object itself. Every hook except onCreateView and saveState has an empty body, so calling
 * them in any order has no effect. saveState yields null, and the arguments are read and written
 * through the public field or its getter and setter.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对于Lifcycle的回调
 */
public class FragmentLifecycleListener
{
    /**
     * 创建view
     */
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        throw null;
    }

    /**
     * attach到host
     */
    public void onAttach(Context hostContext) {

    }

    /**
     * view被创建
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 控制是否显示到UI上
     */
    public void setUserVisibleHint(boolean visible){

    }

    /**
     * 隐藏回调
     */
    public void onHiddenChanged(boolean hidden){

    }

    /**
     * 恢复状态
     */
    public void restoreState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 保持状态
     */
    public @Nullable Bundle saveState() {
        // With no saved state a null bundle is returned, so callers of saveState must accept null.
        return null;
    }


    /**
     * 清空状态
     */
    public void clearState() {

    }

    /**
     * pause的回调
     */
    public void onPause() {

    }

    /**
     * resume的回调
     */
    public void onResume() {

    }

    /**
     * start的回调
     */
    public void onStart() {

    }

    /**
     * stop的回调
     */
    public void onStop() {

    }

    /**
     * destory的回调
     */
    public void onDestroy() {

    }

    /**
     * 低内存通知
     */
    public void onLowMemory() {
    }

    /**
     * view销毁的回调
     */
    public void onDestroyView() {
    }

    /**
     * 从host分离
     */
    public void onDetach() {
    }

    /**
     * 参数：没有host时留在这里
     */
    public Bundle arguments;

    public @Nullable Bundle getArguments() {
        // Returns whatever was last stored, or null if setArguments was never called or was given
        // null.
        return arguments;
    }

    public void setArguments(@Nullable Bundle args) {
        // Replaces any earlier bundle; passing null clears it.
        this.arguments = args;
    }

}
