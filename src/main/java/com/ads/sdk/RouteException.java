package com.ads.sdk;

import java.io.IOException;

/**
 * No connection could be made on the route; the cause is the IOException of the attempt.
 */
public final class RouteException extends RuntimeException {

    public RouteException(IOException cause) {
        super(cause);
    }

    public IOException getConnectException() {
        return (IOException) getCause();
    }
}
