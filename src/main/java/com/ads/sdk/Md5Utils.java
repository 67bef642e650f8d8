/*
 * Computes MD5 digests of strings, byte arrays and files, and returns them as raw bytes or
 * lowercase hex. Hex output for strings and files goes through HexUtils, while md5Padded builds
 * its hex with BigInteger. Each helper returns null on null input, and failures are caught rather
 * than thrown.
 */
package com.ads.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    static {
        "0123456789abcdef".toCharArray();
    }


    /**
     * Encodes the string as UTF-8, hashes it with md5Bytes and converts the 16 bytes to hex. An
     * encoding failure is printed and null is returned.
     */
    public static String md5Utf8(String s) {
        if (s == null) {
            return null;
        }
        String str = null;
        try {
            byte[] b = s.getBytes("UTF-8");
            byte[] d = md5Bytes(b);
            str = HexUtils.toHexString(d);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Any exception while getting or running the digest is swallowed, and null is returned.
     */
    public static byte[] md5Bytes(byte[] b) {
        if (b == null) {
            return null;
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            return messagedigest.digest(b);
        } catch (Exception exception) {
        }
        return null;
    }

    // Hex MD5 of the file at the given path.
    public static String md5Hex(String s) {
        // Hashes the file's contents through md5File, then hex-encodes the result.
        return HexUtils.toHexString(md5File(s));
    }

    public static String md5Padded(String s) {
        String result = null;
        if (s != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(s.getBytes("UTF-8"));
                // Signum 1 reads the digest as a positive number, and toString(16) drops leading
                // zero digits. For example, a digest starting with byte 0x0a gives 31 characters,
                // and the loop adds one "0" to reach 32.
                BigInteger hash = new BigInteger(1, md.digest());
                result = hash.toString(16);
                while (result.length() < 32) {
                    result = "0" + result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static byte[] md5File(String filePath) {
        MessageDigest messagedigest;
        FileInputStream in;

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            File file = new File(filePath);
            // A missing path returns null before any stream is opened.
            if (file.exists() == false)
                return null;
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] digest = null;
        try {
            // Reads in 1024-byte chunks and feeds only the len bytes actually read. An IOException
            // leaves digest null, but the finally block still closes the stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                messagedigest.update(buffer, 0, len);
            }
            digest = messagedigest.digest();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }
}
