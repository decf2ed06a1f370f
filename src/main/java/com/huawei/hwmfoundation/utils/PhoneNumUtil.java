package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phone number checks and display formatting.
 */
public class PhoneNumUtil {
    /**
     * An optional leading '+' and 3 to 20 digits.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("\\+?[0-9]{3,20}");

    private PhoneNumUtil() {
    }

    public static boolean checkFormat(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Trimmed first, so surrounding spaces pass; inner spaces, dashes or brackets don't, so
        // "+86 123" fails.
        return PHONE_PATTERN.matcher(phoneNum.trim()).matches();
    }

    /**
     * Formats the number the way the device's country writes it; the number as given when it
     * can't be formatted.
     */
    public static String formatPhoneNumber(Context context, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        Locale locale = context.getResources().getConfiguration().locale;
        // The country comes from the app's configured locale; formatNumber returns null when it
        // can't format.
        String formatted = PhoneNumberUtils.formatNumber(phoneNum, locale.getCountry());
        return TextUtils.isEmpty(formatted) ? phoneNum : formatted;
    }
}
