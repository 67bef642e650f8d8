/*
 * Declares StubAdapter as a subclass of SignException with no members of its own.
 */
package com.ads.sdk;

public class StubAdapter extends SignException {
}
