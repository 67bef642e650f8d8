package com.ads.sdk;

import java.util.List;

/**
 * What a draw page opened from another page starts with: the ad code, the items to show first,
 * and its load state (2: show only those, load nothing).
 */
public class DrawRequest {
    public String codeId;
    public List<?> data;
    public int loadState;

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
}
