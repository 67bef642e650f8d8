package com.ads.sdk;

import java.io.IOException;

/**
 * Result of a call run with {@link HttpCall2#enqueue}, delivered on the dispatcher's thread.
 */
public interface Callback4 {

    void onFailure(HttpCall2 call, IOException e);

    /** The receiver must close the response body. */
    void onResponse(HttpCall2 call, Response2 response) throws IOException;
}
