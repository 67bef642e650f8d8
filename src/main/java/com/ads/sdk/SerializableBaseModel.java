/*
 * Abstract model that adds only a fixed serialVersionUID to SerializableSuperBase.
 */
package com.ads.sdk;

public abstract class SerializableBaseModel extends SerializableSuperBase {
    public static final long serialVersionUID = (long) 276453175381783d;


}
