/*
 * Empty class with no fields or methods, so it carries no data or behavior.
 */
package com.ads.sdk;

public class VideoEventStub {



}
