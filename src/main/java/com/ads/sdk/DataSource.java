package com.ads.sdk;

/**
 * Where a box reads its bytes from when it is parsed.
 */
public interface DataSource {
}
