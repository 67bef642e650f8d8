/*
 * Contract for code that acts on a supplied ImageView.
 */
package com.ads.sdk;

import android.widget.ImageView;

public interface ImageApplier {
    void apply(ImageView view);
}
