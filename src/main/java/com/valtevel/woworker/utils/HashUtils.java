package com.valtevel.woworker.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes used to build broker topic names.
 */
public class HashUtils {

    private HashUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first, and masking with 0xF drops
                // the sign extension. For example, the byte 0xA5 (-91) gives "a" and then "5".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
