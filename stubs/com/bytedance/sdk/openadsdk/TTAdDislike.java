// Stand-in for the Pangle (ByteDance) ad SDK's TTAdDislike (not served by any registry): the
// callback of an ad's "not interested" choice.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        // older callers implement only the two above
        default void onRefuse() {
        }
    }
}
