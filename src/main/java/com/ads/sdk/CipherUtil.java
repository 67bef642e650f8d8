/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, and converts the ciphertext
 * to and from uppercase hex. The key is a 16-character string whose UTF-8 bytes become the AES
 * key. encryptToHex passes the result of encryptBytes to bytesToHex. decryptHex passes the result
 * of hexToBytes to decryptBytes and reads the output as UTF-8. The byte-level methods report a bad
 * key or a cipher failure by printing a message and returning null.
 */
package com.ads.sdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/***********************************/
/*    加密解密算法工具包              */
/***********************************/

public class CipherUtil {

    /**
     * 加密字符串
     * @param strMing 待加密字符串
     * @param strKey 密钥
     */
    public static String encryptToHex(String strMing, String strKey)
    {
        // If encryptBytes returns null because of a bad key or a cipher failure, bytesToHex
        // receives null and its loop throws NullPointerException.
        byte[] byteMi = encryptBytes(strMing, strKey);
        return bytesToHex(byteMi);
    }

    public static String decryptHex(String strHex, String strKey)
    {
        byte[] byteMi = hexToBytes(strHex);
        byte[] byteMing = decryptBytes(byteMi, strKey);
        // On failure this returns the literal text "null", not a null reference.
        return byteMing == null ? "null" : new String(byteMing, StandardCharsets.UTF_8);
    }

    public static String bytesToHex(byte[] bytes){
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so 0xFF arrives as -1 and is lifted to 255. Values below 16 get a
            // leading zero so that each byte gives exactly two digits: 10 becomes "0a", and then
            // "0A" after the final uppercasing.
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }

        return md5str.toString().toUpperCase();
    }

    public static byte[] hexToBytes(String hex)
    {
        // Empty input gives null. An odd length drops the last digit because length/2 rounds down,
        // so "ABC" yields the single byte 0xAB. Any non-hex character makes parseInt throw
        // NumberFormatException.
        if(hex.length() < 1)
            return null;
        byte[] result = new byte[hex.length()/2];
        for (int i = 0;i< hex.length()/2; i++) {
            int high = Integer.parseInt(hex.substring(i*2, i*2+1), 16);
            int low = Integer.parseInt(hex.substring(i*2+1, i*2+2), 16);
            // high*16+low lies in 0..255, and the byte cast maps 128..255 to -128..-1, so "FF"
            // becomes -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * AES128解密
     * @param bKey 密钥
     * @return 解密完成的bytes
     */
    public static byte[] decryptBytes(byte[] content, String bKey){
        try {

            if (bKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (bKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            // The length check counts characters, not bytes, so the key is 16 bytes (AES-128) only
            // when every character is a single byte in UTF-8. A byte length that AES rejects makes
            // init throw, and the outer catch turns that into null.
            byte[] raw = bKey.getBytes("utf-8");

            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器

            //Cipher.DECRYPT_MODE：解密模式、 Cipher.ENCRYPT_MODE：加密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec);// 初始化

            byte[] decryptedData = null;
            try {
                // A wrong key, a ciphertext whose length is not a multiple of 16, or bad padding
                // makes doFinal throw; this inner catch then returns null.
                decryptedData = cipher.doFinal(content);// 解密
            }
            catch (Exception e){
                System.out.println(e.toString());
                return null;
            }

            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES128加密
     * @param bKey 密钥
     * @return 加密完成的bytes
     */
    public static byte[] encryptBytes(String content, String bKey){
        try {

            if (bKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (bKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = bKey.getBytes("utf-8");

            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器

            //Cipher.DECRYPT_MODE：解密模式、 Cipher.ENCRYPT_MODE：加密模式
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);// 初始化

            // PKCS5 padding adds 1 to 16 bytes, so the output is the UTF-8 length rounded up to
            // the next multiple of 16. For example, 5 bytes give 16 and exactly 16 bytes give 32,
            // which is 64 hex digits.
            byte[] decryptedData = decryptedData = cipher.doFinal(content.getBytes("utf-8"));// 加密

            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
