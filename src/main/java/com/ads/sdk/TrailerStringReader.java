/*
 * Reads a UTF-8 string stored at the end of a file, behind the fixed MAGIC marker. It returns ""
 * when the marker is absent or the length is not positive, and null when opening, seeking, reading
 * or decoding fails. readShortLE decodes the length field and matchesMagic checks the marker.
 */
package com.ads.sdk;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TrailerStringReader {
    /**
     * Compared byte for byte with the file's last MAGIC.length bytes.
     */
    public static final byte[] MAGIC = {108, 116, 108, 111, 118, 101, 122, 104};

    // File layout at the end: UTF-8 string, its little-endian 2-byte length, then the magic marker.
    public static String readTrailerString(File file) {
        String trailer = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fileLength = raf.length();
            byte[] magic = new byte[MAGIC.length];
            // A file shorter than the marker gives a negative seek position, which
            // RandomAccessFile rejects with an IOException, so the result is null.
            raf.seek(fileLength - ((long) magic.length));
            raf.readFully(magic);
            if (!matchesMagic(magic)) {
                String str = "";
                try {
                    raf.close();
                    return str;
                } catch (IOException e) {
                    IOException ioException = e;
                    ioException.printStackTrace();
                    return str;
                }
            } else {
                // Example: a 100-byte file has its marker at bytes 92 to 99 and the length at 90
                // and 91. A length of 10 places the string at bytes 80 to 89.
                raf.seek((fileLength - ((long) magic.length)) - 2);
                short trailerLength = readShortLE(raf);
                // The length is a signed short, so a stored value from 32768 to 65535 reads as
                // negative and returns "", just like 0.
                if (trailerLength <= 0) {
                    String str2 = "";
                    try {
                        raf.close();
                        return str2;
                    } catch (IOException e2) {
                        IOException ioException2 = e2;
                        ioException2.printStackTrace();
                        return str2;
                    }
                } else {
                    // A length larger than the data before it gives a negative position, so the
                    // result is null.
                    raf.seek((((fileLength - ((long) magic.length)) - 2) - ((long) trailerLength)));
                    byte[] temp = new byte[trailerLength];
                    raf.readFully(temp);
                    trailer = new String(temp, "UTF-8");
                    try {
                        raf.close();
                        return trailer;
                    } catch (IOException e3) {
                        IOException ioException3 = e3;
                        ioException3.printStackTrace();
                        return trailer;
                    }
                }
            }
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return null;
        } catch (FileNotFoundException e5) {
            e5.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return null;
        } catch (IOException ioException4) {
            ioException4.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return null;
        } catch (Exception e6) {
            e6.printStackTrace();
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ioException5) {
                    ioException5.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Reads exactly two bytes, low byte first, so bytes 0x0A 0x00 give 10. A stream that ends
     * early throws from readFully.
     */
    public static short readShortLE(DataInput dataInput) throws IOException {
        byte[] buffer = new byte[2];
        dataInput.readFully(buffer);
        return ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * An array of the wrong length never matches; otherwise every byte must equal the marker's
     * byte at the same position.
     */
    public static boolean matchesMagic(byte[] data) {
        if (data.length != MAGIC.length) {
            return false;
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (data[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }
}
