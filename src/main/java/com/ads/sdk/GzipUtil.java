/*
 * Gzip-compresses a byte array in memory, returning null instead of throwing on failure.
 */
package com.ads.sdk;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    public static byte[] gzipCompress(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // Closing the gzip stream first writes the remaining compressed data and trailer;
            // reading the buffer before this would give truncated output.
            gzip.close();
            byte[] ret = out.toByteArray();
            out.flush();
            out.close();
            return ret;
        } catch (Exception e) {
            AdLog.error("efs.base", "gzip error", e);
            return null;
        }
    }
}
