// Stand-in for the ByteDance content (DP) SDK's IDPGridListener (not served by any registry): the
// host app's listener of the video grid page.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener {
    public void onDPRefreshFinish() {
    }

    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
