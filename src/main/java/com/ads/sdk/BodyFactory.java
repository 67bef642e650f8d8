package com.ads.sdk;

import java.nio.charset.StandardCharsets;

/**
 * A request body from its JSON text.
 */
public final class BodyFactory {

    public static byte[] create(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }
}
