/*
 * Contract for a child component that binds ad data with a dispatcher, takes an ad listener and
 * exposes its view.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.view.View;

public interface AdViewHolder3 extends ChildComponent {
    void bindAd(@NonNull AdContext data, @NonNull MessageDispatcher listener);

    void setAdListener(AdEvent l);

    View getView();
}
