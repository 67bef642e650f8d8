package com.ads.sdk;

/**
 * Reversible text encryption; both methods give their input back when they cannot work.
 */
public interface BaseCipher {
    String encrypt(String source);

    String decrypt(String crypt);
}
