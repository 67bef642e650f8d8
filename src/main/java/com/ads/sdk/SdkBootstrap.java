/*
 * Initializes the ID provider and records in SdkState whether that succeeded; getOuid and
 * isInitialized both throw unless init has run first.
 */
package com.ads.sdk;

import android.content.Context;

/**
 * SDK 初始化与 OUID 获取入口
 */
public class SdkBootstrap {

    public static void init(Context context) {
        // INSTANCE 为静态字段，经类型转换访问
        SdkState.initSuccess = ((IdProviderHolder.Holder) null).INSTANCE.init(context.getApplicationContext());
        // The flag is set even when init reports failure, so isInitialized then returns false
        // instead of throwing.
        SdkState.initialized = true;
    }

    /**
     * 获取OUID
     */
    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((IdProviderHolder.Holder) null).INSTANCE.getId(context.getApplicationContext(), "OUID");
    }

    /**
     * SDK是否初始化成功
     */
    public static boolean isInitialized() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return SdkState.initSuccess;
    }
}
