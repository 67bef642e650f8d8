package com.bytedance.sdk.dp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ads.sdk.DpSdkInitHelper;
import com.ads.sdk.SdkGuard;
import com.ads.sdk.WidgetFactoryHolder;

/**
 * SDK 接口
 */
public final class DPSdk {

    /**
     * 获取 SDK 版本
     *
     * @return SDK 版本号
     */
    public static String getVersion() {
        // Fixed version string; changing it changes what callers report as the SDK version.
        return "1.9.0.0";
    }

    /**
     * 获取工厂类
     *
     * @return 工厂类
     */
    public static IDPWidgetFactory factory() {
        // Returns whatever the holder has at call time, which may be null before init.
        return WidgetFactoryHolder.factory;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param config  配置项
     */
    public static void init(@NonNull Context context, @NonNull DPSdkConfig config) {
        DpSdkInitHelper.init(context ,config);
    }

    /**
     * Static-only entry point: construction is refused, and throw null always raises a
     * NullPointerException so no instance escapes.
     */
    public DPSdk() {
        SdkGuard.reject("DPSdk can not access");
        throw null;
    }
}
