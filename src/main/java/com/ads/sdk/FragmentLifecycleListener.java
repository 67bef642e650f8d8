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
    public @Nullable View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws NullPointerException unless overridden, so every subclass that is shown must
        // supply its own view. All other callbacks default to doing nothing.
        throw null;
    }

    /**
     * attach到host
     */
    public void attach(Context hostContext) {

    }

    /**
     * view被创建
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 控制是否显示到UI上
     */
    public void setUserVisible(boolean visible){

    }

    /**
     * 隐藏回调
     */
    public void setHidden(boolean hidden){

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
        // Null means no state was saved, so restoreState may later receive null.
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
    public void pause() {

    }

    /**
     * resume的回调
     */
    public void resume() {

    }

    /**
     * start的回调
     */
    public void start() {

    }

    /**
     * stop的回调
     */
    public void stop() {

    }

    /**
     * destory的回调
     */
    public void destroy() {

    }

    /**
     * 低内存通知
     */
    public void onLowMemory() {
    }

}
