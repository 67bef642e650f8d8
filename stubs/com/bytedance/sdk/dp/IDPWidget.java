// Stand-in for the ByteDance content (DP) SDK's IDPWidget (not served by any registry): a content
// page the host app shows through its fragment (support or platform), with its report page.
package com.bytedance.sdk.dp;

import android.app.Fragment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IDPWidget {
    @NonNull
    android.support.v4.app.Fragment getFragment();

    @NonNull
    Fragment getFragment2();

    @Nullable
    android.support.v4.app.Fragment getReportFragment();

    @Nullable
    Fragment getReportFragment2();

    void refresh();
}
