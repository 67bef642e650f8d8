/*
 * MD5 helpers. digest hashes raw bytes, and the two String methods encode the string as UTF-8
 * before passing it to digest. md5Hex then writes each digest byte as two lowercase hex digits.
 * Failures, such as a null string, return null instead of throwing.
 */
package com.ads.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Hasher {

    public static byte[] digest(byte[] data) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(data);
            return digester.digest();
        } catch (Exception ignore) {
            return null;
        }
    }

    public static String md5Hex(String data) {
        final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] dataBytes = digest(data.getBytes(StandardCharsets.UTF_8));
            // If digest returns null, the char array is empty and an empty string is returned
            // rather than null.
            int length = dataBytes != null ? dataBytes.length : 0;
            char[] chars = new char[length * 2];
            if (dataBytes != null) {
                int index = 0;
                for (byte b : dataBytes) {
                    // High nibble first: byte 0xA7 gives 'a' then '7', and the mask removes the
                    // sign extension of negative bytes.
                    char val0 = HEX_DIGITS[(b >>> 4) & 0x0f];
                    char val1 = HEX_DIGITS[b & 15];
                    chars[index++] = val0;
                    chars[index++] = val1;
                }
            }
            return new String(chars);
        } catch (Exception ignore) {
            return null;
        }
    }

    public static byte[] md5Bytes(String data) {
        try {
            return digest(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignore) {
            return null;
        }
    }
}
