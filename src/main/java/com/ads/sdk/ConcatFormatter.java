/*
 * Joins prefix, the float's default string form and suffix, e.g. "$1.5".
 */
package com.ads.sdk;

public class ConcatFormatter implements ValueFormatter{

    @Override
    public String join(String prefix, String suffix, float value) {
        return prefix + value + suffix;
    }
}
