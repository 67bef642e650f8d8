/*
 * Singleton ClassProvider that names ItemSource as its supported type, inheriting
 * BaseFieldHandler.
 */
package com.ads.sdk;

public class AdClassProvider extends BaseFieldHandler implements ClassProvider {

    public final static AdClassProvider INSTANCE = new AdClassProvider();

    @Override
    public Class<?> getSupportedType() {
        return ItemSource.class;
    }
}
