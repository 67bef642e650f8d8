package com.ads.sdk;

/**
 * A converter of the date-time copy that reads an instant (its millis and chronology) from
 * another kind of object, as ReadableInstantConverter and ObjectTypeAdapter do. Like
 * TypeAdapterMarker and ShapeElement, it adds no members to ShapeContent: the methods its
 * converters give come from BaseFieldHandler.
 */
public interface Sink2 extends ShapeContent {
}
