package com.ads.sdk;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Signing of the content API requests: a fresh nonce and salt per request, and the signature over
 * nonce, key and timestamp (SHA-1 of the three, sorted and joined).
 */
public final class SignUtils {
    public static final SecureRandom random = new SecureRandom();

    public static String generateNonce() {
        return randomHex(8);
    }

    public static String generateSalt() {
        return randomHex(8);
    }

    public static String sign(String nonce, String key, String timestamp) {
        String[] parts = {String.valueOf(nonce), String.valueOf(key), String.valueOf(timestamp)};
        Arrays.sort(parts);
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return HexUtils.toHexString(digest.digest(joined.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of the text, used as a cache key for a video path. */
    public static String computeHash(String text) {
        return Md5Utils.md5Utf8(text);
    }

    public static String randomHex(int byteCount) {
        byte[] bytes = new byte[byteCount];
        random.nextBytes(bytes);
        return HexUtils.toHexString(bytes);
    }
}
