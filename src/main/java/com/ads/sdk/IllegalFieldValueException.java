package com.ads.sdk;

/**
 * Thrown by the joda-like copy when a field is set outside its range or from unknown text.
 */
public class IllegalFieldValueException extends IllegalArgumentException {

    public static final long serialVersionUID = 6305711765985447737L;

    public IllegalFieldValueException(Zone fieldType, int value, int lowerBound, int upperBound) {
        super("Value " + value + " for " + fieldType + " must be in the range [" + lowerBound + ',' + upperBound + ']');
    }

    public IllegalFieldValueException(Zone fieldType, String value) {
        super("Value \"" + value + "\" for " + fieldType + " is not supported");
    }
}
