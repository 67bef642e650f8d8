/*
 * Computes MD5 digests of strings as hex text, two characters per byte.
 */
package com.ads.sdk;

import java.security.MessageDigest;

public class HashUtils {
    public static String[] HEX_CHARS = {"0","1","2","3","4","5","6","7","8","9","a","b","c","d","e","f","h","i","j","k","x","y","z"};
    /**
     * Negative bytes are shifted into 0..255, so m and n each fall in 0..15. For example, byte -1
     * becomes 255, giving m = 15, n = 15 and "ff".
     */
    public static String toHex(byte b){
        int value = b;
        if(b<0){
            value += 256;
        }
        int m = value / 16;
        int n = value % 16;
        return HEX_CHARS[m] + HEX_CHARS[n];
    }
    public static String md5(String s){
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = s.getBytes("UTF8");
            md.update(bytes, 0, bytes.length);
            byte[] md5 = md.digest();

            return bytesToHex(md5);

        } catch(Exception e) {
            return "";
        }
    }
    public static String bytesToHex(byte[] bytes) {
        StringBuilder st = new StringBuilder();
        for(byte b : bytes){
            st.append(toHex(b));
        }
        return st.toString();
    }
}
