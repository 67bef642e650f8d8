/*
 * Contract for objects that can free their resources and report whether that has happened.
 */
package com.ads.sdk;

public interface Disposable {

    void release();

    boolean isReleased();

}
