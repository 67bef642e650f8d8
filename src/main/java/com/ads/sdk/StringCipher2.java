/*
 * Wraps one key for MD5-based hashing and for Base64 encryption through ByteCipher. With a null or
 * empty key, every method returns its input unchanged. Hashing appends the key to the text before
 * MD5. Encryption derives its byte key from the MD5 of the key string, so encrypt and decrypt must
 * be built with the same key string. Each failure path also returns the input.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 字符串hash与加解密辅助类
 */
public class StringCipher2 implements Cipher2 {
    public String plainKey = null;
    public String cipherKey = null;

    /**
     * 构建 字符串hash/crypt工具
     *
     * @param key 原始key字符串 不为空的时候才进行hash和加解密 否则直接返回原始字符串
     */
    public StringCipher2(String key) {
        // TextUtils.isEmpty treats null and "" alike, so both leave the keys null and disable
        // every transform.
        if (!TextUtils.isEmpty(key)) {
            plainKey = key;
            cipherKey = key;
        }
    }

    /**
     * 对明文 t1 拼接key后计算hash
     * @param t1 明文
     * @return hash结果 没有key或计算失败时返回明文
     */
    @Override
    public String hashText(String t1) {
        if (plainKey == null) {
            return t1;
        }
        // Text "a" with key "k" is hashed as "ak".
        String t2 = HashUtils2.md5Hex(t1 + plainKey);
        return t2 == null ? t1 : t2;
    }

    /**
     * 对明文 t1 拼接key后计算hash
     * @param t1 明文字符串
     * @return hash结果 没有key或计算失败时返回明文
     */
    @Override
    public String signText(String t1) {
        if (plainKey == null) {
            return t1;
        }
        // This is the same computation as hashText, so both give identical output for the same
        // input.
        String t2 = HashUtils2.md5Hex(t1 + plainKey);
        return t2 == null ? t1 : t2;
    }

    /**
     * 加密原始字符串
     * @param source 原始字符串
     * @return base64编码的密文 没有key或加密失败时返回原始字符串
     */
    @Override
    public String encrypt(String source) {
        if (cipherKey == null || source == null) {
            return source;
        }
        String crypt = null;
        try {
            // getBytes() uses the platform default charset, while decrypt decodes UTF-8. On
            // Android the default is UTF-8, so the two agree.
            byte[] srcArr = source.getBytes();
            // The byte key comes from HashUtils2.md5Bytes of the key string and is recomputed on
            // every call.
            byte[] key32 = HashUtils2.md5Bytes(cipherKey);
            byte[] arrCrypt = ByteCipher.encrypt(srcArr, key32);
            // Base64.DEFAULT inserts line breaks in long output, and decrypt also decodes with
            // DEFAULT, which accepts them.
            crypt = new String(Base64.encode(arrCrypt, Base64.DEFAULT), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crypt == null ? source : crypt;
    }

    /**
     * 解密base64表示的加密字符串
     * @param crypt base64编码的密文
     * @return 原始字符串 没有key或解密失败时返回密文
     */
    @Override
    public String decrypt(String crypt) {
        if (cipherKey == null || crypt == null) {
            return crypt;
        }
        String source = null;
        try {
            byte[] arrCrypt = Base64.decode(crypt.getBytes(), Base64.DEFAULT);
            byte[] key32 = HashUtils2.md5Bytes(cipherKey);
            byte[] srcArr = ByteCipher.decrypt(arrCrypt, key32);
            source = new String(srcArr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure, including a null result from ByteCipher, the input ciphertext is
        // returned as is.
        return source == null ? crypt : source;
    }
}
