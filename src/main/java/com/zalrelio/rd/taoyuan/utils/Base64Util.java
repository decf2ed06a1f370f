package com.zalrelio.rd.taoyuan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {

    /**
     * The text's UTF-8 bytes in URL-safe Base64, one line, for a query parameter.
     */
    public static String getBase64(String text) {
        // Null gives an empty string rather than an exception.
        if (text == null) return "";
        // URL-safe uses - and _ in place of + and /, and NO_WRAP keeps it to one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
