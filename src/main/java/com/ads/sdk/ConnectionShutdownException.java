package com.ads.sdk;

import java.io.IOException;

/**
 * The connection was shut down while a stream was being opened on it.
 */
public final class ConnectionShutdownException extends IOException {
}
