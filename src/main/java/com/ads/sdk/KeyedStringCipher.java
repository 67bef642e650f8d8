/*
 * Signs or hashes strings as the MD5 hex of text plus key, and encrypts or decrypts them with
 * ByteCipher under the MD5 bytes of the key, Base64-wrapping the ciphertext.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

public class KeyedStringCipher implements TextCipher {
    public String key = null;
    public String cipherKey = null; // 用于加密、解密的密钥

    public KeyedStringCipher(String key) {
        // A null or empty key leaves both fields null, so every method then returns its input
        // unchanged.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            cipherKey = key;
        }
    }

    @Override
    public String signWithKey(String src) {
        if (key == null) {
            return src;
        }

        // Gives the same result as hashWithKey; a null src is concatenated as the text "null".
        String result = HashUtils2.md5Hex(src + key);
        return result != null ? result : src;
    }

    @Override
    public String hashWithKey(String src) {
        if (key == null) {
            return src;
        }

        String result = HashUtils2.md5Hex(src + key);
        return result != null ? result : src;
    }

    @Override
    public String encrypt(String src) {
        if (cipherKey == null || src == null) {
            return src;
        }

        String result = null;
        try {
            byte[] out = ByteCipher.encrypt(src.getBytes(), HashUtils2.md5Bytes(cipherKey));
            result = new String(Base64.encode(out, Base64.DEFAULT), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any exception the plaintext comes back unchanged, so callers cannot tell a failure
        // from the return value alone.
        return result != null ? result : src;
    }

    @Override
    public String decrypt(String src) {
        if (cipherKey == null || src == null) {
            return src;
        }

        String result = null;
        try {
            byte[] out = ByteCipher.decrypt(Base64.decode(src.getBytes(), Base64.DEFAULT), HashUtils2.md5Bytes(cipherKey));
            result = new String(out, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Likewise, a failed decode or decryption returns the Base64 input unchanged.
        return result != null ? result : src;
    }
}
