/*
 * Checked IOException subtype that adds no fields, constructors or methods.
 */
package com.ads.sdk;

import java.io.IOException;

public final class StorageException extends IOException {}
