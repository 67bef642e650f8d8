package com.ads.sdk;

/**
 * Lifecycle contract for a named controller that is bound to an OaidCallback.
 */
public interface ViewController {
    //获取控制器名字
    String getLabel();
    // 绑定回调
    void bind(OaidCallback callback);
    //释放资源
    void release();
    // 当前控制器是否已经加载
    boolean isLoaded();
    // 当前控制器是否处于激活状态
    boolean isActive();
}
