package com.jalrovik.sdk.sample.utils;

public class TextUtils {

    /**
     * True for null or a zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text is not empty; only null and length zero are.
        return text == null || text.length() == 0;
    }
}
