/*
 * Hashes text to a 32-character lowercase hex MD5 string.
 */
package com.drateno.sdk.kit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5EncodeUtil {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // ff rather than ffffffff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null text ends here too, as an IllegalStateException wrapping the
            // NullPointerException from getBytes.
            throw new IllegalStateException(e);
        }
    }
}
