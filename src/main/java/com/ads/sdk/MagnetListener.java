/*
 * Single-method callback that receives the FloatingMagnetView through onMagnetMoved.
 */
package com.ads.sdk;

import com.cyrelor.word.view.floatingview.FloatingMagnetView;

public interface MagnetListener {
    void onMagnetMoved(FloatingMagnetView magnetView);
}
