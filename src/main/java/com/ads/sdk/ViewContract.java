/*
 * Adds no members; it only fixes Callback5's type argument to WeatherCallback.
 */
package com.ads.sdk;

public interface ViewContract extends Callback5<WeatherCallback> {
}
