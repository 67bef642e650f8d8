package com.ads.sdk;

/**
 * A converter of the date-time copy that reads the field values of a partial date from another
 * kind of object, as ReadableInstantConverter does. It adds no members to ShapeContent: the
 * methods its converters give come from BaseFieldHandler.
 */
public interface IntArrayConverter extends ShapeContent {
}
