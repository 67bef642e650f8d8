/*
 * Exposes a target object and declares an empty nested marker interface.
 */
package com.ads.sdk;

public interface Targeted {

    Object getTarget();

    interface TargetMarker {

    }

}
