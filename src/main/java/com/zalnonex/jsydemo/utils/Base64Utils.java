package com.zalnonex.jsydemo.utils;

import android.util.Base64;

/**
 * Base64 text to and from bytes, with no line breaks in the text.
 */
public class Base64Utils {

    public static String byteArrayToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException when the text is not Base64.
     */
    public static byte[] base64ToByteArray(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
