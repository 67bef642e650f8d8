package com.ads.sdk;

/**
 * A converter of the date-time copy: it declares the one class of objects it converts, and
 * ConverterRegistry picks the most specific converter for a class by it. getType is the name the
 * registry reads, getSupportedType the one converters give.
 */
public interface ShapeContent {
    Class<?> getSupportedType();

    default Class<?> getType() {
        return getSupportedType();
    }
}
