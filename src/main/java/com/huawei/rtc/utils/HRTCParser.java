/*
 * Static helpers that cut the text between two markers out of a string and parse strings to int,
 * long or double, returning the caller's default instead of throwing on null, empty, unmatched or
 * unparsable input.
 */
package com.huawei.rtc.utils;

public class HRTCParser {
    public static final int BUTT = -1;

    public static String findStringElement(String value, String startMarker, String endMarker, String defaultElement) {
        if (value == null || value.equals("")) {
            return defaultElement;
        }
        // If startMarker is missing this is -1, and the next search then starts just before the
        // marker length; the -1 check below still rejects the result.
        int startIndex = value.indexOf(startMarker);
        int endIndex = value.indexOf(endMarker, startIndex + startMarker.length());
        // A missing marker returns the default.
        if (startIndex == -1 || endIndex == -1 || endIndex <= startIndex) {
            return defaultElement;
        }
        // For example, value "a=[42]" with markers "[" and "]" gives startIndex 2 and endIndex 5
        // (the search starts at 3), and so returns "42".
        return value.substring(startIndex + startMarker.length(), endIndex);
    }

    /**
     * Integer.parseInt rejects surrounding whitespace and out-of-range text such as "2147483648";
     * both cases return _default.
     */
    public static int stringToInt(String value, int _default) {
        if (value == null || value.equals("")) {
            return _default;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return _default;
        }

    }

    public static long stringToLong(String value, long _default) {
        if (value == null || value.equals("")) {
            return _default;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return _default;
        }

    }

    public static double stringToDouble(String value, double _default) {
        if (value == null || value.equals("")) {
            return _default;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return _default;
        }

    }

}
