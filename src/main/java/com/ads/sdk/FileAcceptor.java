/*
 * Single-method filter that decides whether a given file is accepted.
 */
package com.ads.sdk;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File t);
}
