/*
 * Holds shared boxed numbers and graphics objects. The PointF, FloatSize and ColorFilter fields
 * are single mutable instances created once and seen by every user of the interface.
 */
package com.ads.sdk;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface Constants {
    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;
    PointF POINT_ONE = new PointF();
    PointF POINT_TWO = new PointF();
    PointF POINT_THREE = new PointF();
    PointF POINT_FOUR = new PointF();
    FloatSize DEFAULT_HOLDER = new FloatSize();
    Float FLOAT_ONE = 1f;
    Float FLOAT_TWO = 2f;
    Float FLOAT_THREE = 3f;
    Float FLOAT_FOUR = 4f;
    Float FLOAT_FIVE = 5f;
    Float FLOAT_SIX = 6f;
    Float FLOAT_SEVEN = 7f;
    Float FLOAT_EIGHT = 8f;
    Float FLOAT_NINE = 9f;
    Float FLOAT_TEN = 10f;
    Float FLOAT_ELEVEN = 11f;
    Float FLOAT_TWELVE = 12f;
    /**
     * Refers to the same Float object as FLOAT_TWELVE, so the two compare equal even with ==.
     */
    Float FLOAT_TWELVE_REF = FLOAT_TWELVE;
    Float FLOAT_THIRTEEN = 13f;
    ColorFilter COLOR_FILTER = new ColorFilter();
}
