/*
 * Records the X and Y velocities of the most recent fling. Callers feed events to a
 * GestureDetector and then read the velocities, which stay until the next fling overwrites them.
 */
package com.ads.sdk;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class FlingVelocityListener
  extends GestureDetector.SimpleOnGestureListener
{
  public float velocityX;
  public float velocityY;
  
  public float getVelocityX()
  {
    return this.velocityX;
  }
  
  public float getVelocityY()
  {
    return this.velocityY;
  }
  
  @Override
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Returns true to consume the fling.
    this.velocityX = paramFloat1;
    this.velocityY = paramFloat2;
    return true;
  }
}
