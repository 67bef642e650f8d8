/*
 * Loads bitmaps through ImageFileUtils with the stored Context, first recording a scale of 1.0 for
 * the requested file name in the shared ImageScaleRegistry.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public class ImageLoader3 extends BaseImageLoader {

  public Context context;

  public ImageLoader3(Handler mainThreadHandler, String assetsFolder, Context context) {
    super(mainThreadHandler, assetsFolder);
    this.context = context;
  }

  @Override
  public Bitmap fetchBitmap(String fileName) {
    ImageScaleRegistry.getInstance().setScale(fileName, 1.0f);
    return ImageFileUtils.loadBitmap(context, fileName);
  }
}
