package com.ads.sdk;

/**
 * Code that can never run was reached (RuntimeChecks.throwNothing).
 */
public class UnreachableException extends RuntimeException {
}
