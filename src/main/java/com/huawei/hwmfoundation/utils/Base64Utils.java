/*
 * Converts strings to and from Base64 using their UTF-8 bytes, and maps null to an empty string.
 */
package com.huawei.hwmfoundation.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {

    /**
     * 编码
     *
     * @param encodeStr 要编码的字符串
     * @return 编码后的字符串
     */
    public static String encodeString(String encodeStr) {
        if (encodeStr == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line without line breaks; for example "hi" encodes to
        // "aGk=".
        return Base64.encodeToString(encodeStr.getBytes(Charset.forName("utf-8")), Base64.NO_WRAP);
    }

    /**
     * 解码
     *
     * @param encodeStr 编码后的字符串
     * @return 解码后的字符串
     */
    public static String decodeString(String encodeStr) {
        if (encodeStr == null) {
            return "";
        }
        // Base64.decode throws IllegalArgumentException for input that is not valid Base64.
        byte[] decodeStr = Base64.decode(encodeStr, Base64.NO_WRAP);
        return new String(decodeStr, Charset.forName("utf-8"));
    }
}
