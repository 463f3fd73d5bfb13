/*
 * Hashes text with MD5 and writes the 16 digest bytes as 32 lowercase hex characters.
 */
package com.eldero.library_v3.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字符串UTF-8字节的MD5，32位小写十六进制；null按空串处理
     */
    public static String encode(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Bytes are signed and the shift keeps the sign bits, so & 0x0f leaves only the
                // nibble; e.g. byte 0xA3 gives 10 and 3, written "a3".
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
