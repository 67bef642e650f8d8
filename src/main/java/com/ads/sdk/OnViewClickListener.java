/*
 * Drops repeated clicks with one static gate shared by every instance: a click closes the gate,
 * and a runnable posted to the clicked view reopens it on a later pass of the message queue.
 */
package com.ads.sdk;

import android.view.View;

/**
 * 防止连续点击监听
 */
public abstract class OnViewClickListener implements View.OnClickListener {

  public static boolean clickEnabled = true;
  public static final Runnable enableClickRunnable = () -> clickEnabled = true;

  @Override
  public final void onClick(View v) {
    if (clickEnabled) {
      clickEnabled = false;
      // Later clicks already queued are ignored until this runnable runs.
      v.post(enableClickRunnable);
      onViewClick(v);
    }
  }

  public abstract void onViewClick(View v);
}
