package com.ads.sdk;

import java.io.Serializable;

/**
 * Serializable key/value pair of strings with public fields.
 */
public class StringPair implements Serializable {

    public String key;

    public String value;
}
