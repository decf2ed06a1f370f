/*
 * Formats a double as plain text, with up to eleven decimals and trailing zeros dropped.
 */
package com.zalrelio.rd.taoyuan.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    public static String doubelToString(double num) {
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(num);
    }

}
