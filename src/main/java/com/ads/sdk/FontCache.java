/*
 * Lazily creates three system sans-serif Typeface weights and keeps each in a public static field.
 * Later calls return the stored instance, and because the fields are public, assigning null to one
 * makes the next call create it again.
 */
package com.ads.sdk;

import android.graphics.Typeface;

public class FontCache {

  public static Typeface BOLD_TYPEFACE;
  public static Typeface THIN_TYPEFACE;
  public static Typeface LIGHT_TYPEFACE;

  public static Typeface thin() {
    if (THIN_TYPEFACE == null) {
      THIN_TYPEFACE = Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }
    return THIN_TYPEFACE;
  }

  public static Typeface bold() {
    if (BOLD_TYPEFACE == null) {
      BOLD_TYPEFACE = Typeface.create("sans-serif-bold", Typeface.NORMAL);
    }
    return BOLD_TYPEFACE;
  }

  public static Typeface light() {
    if (LIGHT_TYPEFACE == null) {
      LIGHT_TYPEFACE = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
    return LIGHT_TYPEFACE;
  }
}
