/*
 * Computes MD5 digests with MessageDigest, either as raw bytes or as a 32-character lowercase hex
 * string of a string's UTF-8 encoding. Each method returns null instead of throwing when something
 * fails.
 */
package com.ads.sdk;

import java.security.MessageDigest;

/**
 * MD5 辅助工具类
 */
public class HashUtils2 {
    /**
     * MD5 加密（32位小写）
     *
     * @param value 加密文本
     * @return 加密后的文本
     */
    public static String md5Hex(String value) {
        char digits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] valueBytes = value.getBytes("UTF-8");
            byte[] hash = md5(valueBytes);// 16Bytes
            int length = hash.length;//16Bytes
            char valueStr[] = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte t = hash[i];
                // The byte is sign-extended to int before the shift, so masking with 0xf keeps
                // only the high nibble. The high nibble is written first, so 0xAB becomes "ab".
                valueStr[k++] = digits[t >>> 4 & 0xf];
                valueStr[k++] = digits[t & 0xf];
            }
            return new String(valueStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 加密
     *
     * @param data byte 数据
     * @return 摘要字节
     */
    public static byte[] md5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 加密
     *
     * @param value 加密文本
     * @return 摘要字节
     */
    public static byte[] md5Bytes(String value) {
        try {
            byte[] valueBytes = value.getBytes("UTF-8");
            return md5(valueBytes);
        } catch (Exception e) {
            return null;
        }
    }
}
