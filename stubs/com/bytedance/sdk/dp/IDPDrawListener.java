// Stand-in for the ByteDance content (DP) SDK's IDPDrawListener (not served by any registry): the
// host app's listener of the draw-video page; it overrides the events it wants.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPClose() {
    }

    public void onDPRefreshFinish() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPReportResult(boolean success) {
    }
}
