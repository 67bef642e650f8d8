/*
 * Maps an input string to an output string; implementations define how.
 */
package com.ads.sdk;

public interface StringTransformer {

    String transform(String input);
}
