package com.ads.sdk;

/**
 * A keyed cipher that also hashes and signs text with its key (StringCipher2).
 */
public interface Cipher2 extends BaseCipher {
    String hashText(String text);

    String signText(String text);
}
