/*
 * Supplies a map of string parameters for a given referrer string.
 */
package com.ads.sdk;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams(String referrer);
}
