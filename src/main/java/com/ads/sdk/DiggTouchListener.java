package com.ads.sdk;

import android.view.View;

/**
 * The like button's listener: its taps, and its touches (which the multi-digg view may take).
 */
public abstract class DiggTouchListener implements View.OnClickListener, View.OnTouchListener {
}
