// Stand-in for the ByteDance content (DP) SDK's IDPWidgetFactory (not served by any registry): what
// DPSdk.factory() hands the host app to create content pages.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
