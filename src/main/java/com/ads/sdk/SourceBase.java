/*
 * Interface extending Marker, with no members of its own.
 */
package com.ads.sdk;

public abstract interface SourceBase
  extends Marker
{}
