// Replacement of the tikt library's MD5 tool: written from the app's callers; it does the real work.
package com.tikt.tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5 {
    /** MD5 of the UTF-8 bytes as 32 lowercase hex chars (null counts as ""). */
    public static String Md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(Charset.forName("UTF-8")));
            StringBuilder b = new StringBuilder(32);
            for (byte x : d) b.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
