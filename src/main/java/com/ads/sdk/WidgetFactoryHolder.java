package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * The factory DPSdk hands out: it makes the content pages the host app asks for.
 */
public class WidgetFactoryHolder implements IDPWidgetFactory {

    public static IDPWidgetFactory factory = new WidgetFactoryHolder();

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DrawFragment fragment = new DrawFragment();
        if (params != null) {
            fragment.setDrawParams(params);
        }
        return fragment;
    }
}
