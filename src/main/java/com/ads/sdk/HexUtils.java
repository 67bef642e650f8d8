/*
 * Turns byte arrays into lowercase hex text, two characters per byte, and hashes bytes to an MD5
 * hex string.
 */
package com.ads.sdk;

import java.security.MessageDigest;

/**
 * Utilities for converting bytes to hex.
 */
public class HexUtils {
  public static final char[] HEX_DIGITS = {
          '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
  };

  public static String toHexString(byte[] bytes) {
    if (bytes == null) {
      throw new NullPointerException("bytes is null");
    } else {
      return toHexString(bytes, 0, bytes.length);
    }
  }

  public static String md5Hex(byte[] bytes) {
    String result = null;
    try {
      // Null or empty input, or any exception raised by the digest, gives null instead of a hash.
      if (bytes != null && bytes.length != 0) {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(bytes);
        byte[] digest = md.digest();
        result = toHexString(digest);
      }
    } catch (Exception ignored) {
    }

    return result;
  }

  public static String toHexString(byte[] bytes, int offset, int length) {
    if (bytes == null) {
      throw new NullPointerException("bytes is null");
    } else if (offset >= 0 && offset + length <= bytes.length) {
      char[] digits = new char[length * 2];
      int c = 0;

      for (int i = 0; i < length; ++i) {
        // Masking with 255 maps a signed byte into 0..255. For example, byte -1 becomes 255, whose
        // high and low nibbles are both 15, giving "ff".
        int b = bytes[i + offset] & 255;
        digits[c++] = HEX_DIGITS[b >> 4];
        digits[c++] = HEX_DIGITS[b & 15];
      }

      return new String(digits);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
}
