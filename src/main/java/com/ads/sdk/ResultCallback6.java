/*
 * Reports whether an operation succeeded along with a raw list of responses.
 */
package com.ads.sdk;

import java.util.List;

public interface ResultCallback6 extends Call2 {
    void onResult(boolean success,List responses);
}
