/*
 * An IOException subtype with no extra state, letting callers catch SDK I/O failures separately.
 */
package com.ads.sdk;

import java.io.IOException;

public final class AdIoException extends IOException {
}
