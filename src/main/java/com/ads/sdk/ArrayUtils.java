package com.ads.sdk;

import java.util.Arrays;
import java.util.List;

/**
 * Wraps Arrays.asList, whose list is fixed-size and writes through to the array.
 */
public class ArrayUtils {

    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
