package com.ads.sdk;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An animated GIF from a resource or a content uri, played by android-gif-drawable.
 */
public class GifImageDrawable extends GifDrawable {
    public GifImageDrawable(Resources res, int id) throws IOException {
        super(res, id);
    }

    public GifImageDrawable(ContentResolver resolver, Uri uri) throws IOException {
        super(resolver, uri);
    }
}
