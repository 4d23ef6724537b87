package com.mividex.ptv.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * MD5 of the text's bytes in the given charset (platform default when null or empty), as
     * lower-case hex; null when the charset or MD5 is unknown.
     */
    public static String MD5Encode(String text, String charset) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(charset == null || charset.isEmpty() ? text.getBytes() : text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
