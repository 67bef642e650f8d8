package com.ads.sdk;

/**
 * The Gson converter factory, which is CallAdapterFactory.
 */
public final class GsonFactory {

    public static Converter.ConverterFactory create() {
        return CallAdapterFactory.create();
    }
}
