package com.ads.sdk;

/**
 * Fixes the Callback5 result type to Response3, so implementers give no type argument.
 */
public interface ResultCallback5 extends Callback5<Response3> {

}
