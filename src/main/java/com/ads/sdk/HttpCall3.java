/*
 * HTTP call that runs synchronously, returning a RequestBody, or can be aborted.
 */
package com.ads.sdk;

import java.io.IOException;

public interface HttpCall3 {
    RequestBody execute() throws IOException;
    void abort();
}
