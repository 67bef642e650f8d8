/*
 * Maps a gravity to the picker library's slide animation resource; only BOTTOM is handled, and any
 * other gravity returns -1.
 */
package com.ads.sdk;

import android.view.Gravity;

public class PickerAnimations {

  public static int getSlideAnimation(final int gravity, boolean isInAnimation) {
    switch (gravity) {
      case Gravity.BOTTOM:
        return isInAnimation ? com.bigkoo.pickerview.R.anim.pickerview_slide_in_bottom
            : com.bigkoo.pickerview.R.anim.pickerview_slide_out_bottom;
    }

    return -1;
  }

}
