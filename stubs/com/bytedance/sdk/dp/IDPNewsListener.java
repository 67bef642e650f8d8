// Stand-in for the ByteDance content (DP) SDK's IDPNewsListener (not served by any registry): the
// host app's listener of the news pages (list refreshed, detail entered and left, read and watched
// percentages, video played and over).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPRefreshFinish() {
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    // the text detail's read percentage
    public void onDPNewsOtherA(Map<String, Object> map) {
    }

    // the video detail's watched percentage
    public void onDPNewsOtherB(Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }
}
