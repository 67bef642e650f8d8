package com.ads.sdk;

/**
 * A keyed cipher that also hashes and signs text with its key (KeyedStringCipher).
 */
public interface TextCipher extends BaseCipher {
    String signWithKey(String text);

    String hashWithKey(String text);
}
