package com.ads.sdk;

/**
 * Fixes the Callback5 result type to RealConnection, so implementers give no type argument.
 */
public interface ResultCallback5 extends Callback5<RealConnection> {

}
