package com.ads.sdk;

/**
 * A converter of the date-time copy for periods (AdClassProvider converts ItemSource). It adds no
 * members to ShapeContent.
 */
public interface ClassProvider extends ShapeContent {
}
