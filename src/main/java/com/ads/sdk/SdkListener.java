/*
 * Adds nothing to BaseListener; it only gives that contract another type name.
 */
package com.ads.sdk;

public interface SdkListener extends BaseListener {}
