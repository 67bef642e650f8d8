package com.ads.sdk;

/**
 * The call that ResultCallback6 is told the result of. No file in the tree calls a member of it,
 * so it declares none.
 */
public interface Call2 {
}
