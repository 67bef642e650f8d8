// Stand-in for the Pangle (ByteDance) ad SDK's TTAdConstant (not served by any registry): how an
// ad acts on a click.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
