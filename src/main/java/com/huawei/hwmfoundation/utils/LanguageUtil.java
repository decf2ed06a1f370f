/*
 * Works out the app's language and Locale from a value saved under SELECTED_LANGUAGE in
 * "mjet_preferences", falling back to the system locale, and applies it to a Context. getLanguage
 * returns the saved value as it is and runs only the system language through checkSupportLanguage.
 * setLocale, reached directly or through onAttach, saves the language and then returns a context
 * using it: createConfigurationContext on N and later, or an in-place update of the Resources
 * below N. getSystemLocale returns Locale.SIMPLIFIED_CHINESE for a zh_CN locale and
 * Locale.getDefault() for everything else.
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.IllformedLocaleException;
import java.util.Locale;

public class LanguageUtil {
    private static final String TAG = LanguageUtil.class.getSimpleName();
    public static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * Returns null for a null context. Example: with nothing saved and a zh_CN system locale the
     * result is "zh"; with nothing saved and a default locale of German it becomes "en".
     */
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }

        String language;
        language = getSelectedLanguage(context);
        if (TextUtils.isEmpty(language)) {
            HCLog.i(TAG, "[method:getLanguage] get language from preference is null, so get it from system language.");

            Locale locale = getSystemLocale(context);
            language = locale.getLanguage();
            language = checkSupportLanguage(language);
        }
        return language;
    }

    /**
     * If the language that is not supported is set, the method returns to the English International Edition.
     *
     * @param language get language
     * @return language
     */
    private static String checkSupportLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            HCLog.i(TAG, "[method:checkSupportLanguage] return default language. language = english");
            return Locale.ENGLISH.getLanguage();
        }
        boolean bResult = false;
        // Comparison ignores case; any language outside this list is replaced by "en".
        if (language.equalsIgnoreCase("zh")
                || language.equalsIgnoreCase("en")
                || language.equalsIgnoreCase("ru")
                || language.equalsIgnoreCase("es-es")
                || language.equalsIgnoreCase("tr-tr")
                || language.equalsIgnoreCase("th-th")
                || language.equalsIgnoreCase("it-it")
                || language.equalsIgnoreCase("zh-hk")
                || language.equalsIgnoreCase("es-us")
                || language.equalsIgnoreCase("pt-br")
                || language.equalsIgnoreCase("pt-pt")
                || language.equalsIgnoreCase("fr")) {
            bResult = true;
        }
        if (!bResult) {
            HCLog.i(TAG, "[method:checkSupportLanguage] return default language. language = english");
            return Locale.ENGLISH.getLanguage();
        } else {
            return language;
        }
    }

    /**
     * Obtains the system language.
     *
     * @param context The context of the user operation.
     * @return Obtain the system language information.
     */
    public static Locale getSystemLocale(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        // On N and later, uses the first entry of the configuration's locale list, then the first
        // entry of LocaleList.getDefault() if that gave nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context.getResources().getConfiguration().getLocales() != null
                    && context.getResources().getConfiguration().getLocales().size() > 0) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = null;
            }
            // if locale is null, to get default locales
            if (locale == null
                    && LocaleList.getDefault() != null
                    && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
                HCLog.i(TAG, "LocaleList.getDefault() locale = " + locale);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
            HCLog.i(TAG, "getSystemLocale below Android N locale = " + locale);
        }
        if (locale == null) {
            HCLog.i(TAG, "getSystemLocale return default " + Locale.getDefault());
            return Locale.getDefault();
        }
        // Builds a key such as "zh_CN" to compare with Locale.SIMPLIFIED_CHINESE.toString(); for
        // any other locale, e.g. en_US, Locale.getDefault() is returned instead of the locale just
        // found.
        String systemLanguage = locale.getLanguage() + "_" + locale.getCountry();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(systemLanguage)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.getDefault();
    }

    /**
     * Unlike getSystemLocale, checks LocaleList.getDefault() before the configuration and returns
     * a "language-country" string, e.g. "en-US"; a null locale or one lacking a language or
     * country, such as plain "fr", yields "zh-CN".
     */
    public static String getSystemLanguageStr(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            String languageStr = locale.getLanguage();
            String countryStr = locale.getCountry();
            if (!TextUtils.isEmpty(languageStr) && !TextUtils.isEmpty(countryStr)) {
                return languageStr + "-" + countryStr;
            }
        }
        return "zh-CN";
    }

    /**
     * Obtain the Locale corresponding to the internationalization Language.
     *
     * @return Locale
     */
    public static Locale getLocale(Context context, String language) {
        // An empty language returns the system locale; otherwise the value is parsed as a BCP 47
        // tag, so "zh-HK" gives zh_HK, while an ill-formed tag such as "zh_CN" is logged and the
        // system locale is kept.
        Locale currentLocale = getSystemLocale(context);
        if (TextUtils.isEmpty(language)) {
            return currentLocale;
        }

        try {
            currentLocale = new Locale.Builder().setLanguageTag(language).build();
        } catch (IllformedLocaleException e) {
            HCLog.i(TAG, e.toString());
        }
        return currentLocale;
    }

    /**
     * Obtains the current language locale.
     *
     * @param context context
     * @return Locale
     */
    public static Locale getLocale(Context context) {
        // Parses the language from getLanguage; a null or ill-formed value falls back to the
        // system locale, which is null when the context is null.
        Locale currentLocale = null;
        String language = getLanguage(context);
        try {
            if (language != null) {
                currentLocale = new Locale.Builder().setLanguageTag(language).build();
            }
        } catch (IllformedLocaleException e) {
            HCLog.i(TAG, e.toString());
        }

        if (currentLocale == null) {
            currentLocale = getSystemLocale(context);
        }
        return currentLocale;
    }

    /**
     * Obtains the locale corresponding to the selected language.
     *
     * @param context context
     * @return Locale
     */
    public static Locale getSelectedLocale(Context context) {
        // Underscores become hyphens so a saved "zh_CN" parses as zh-CN; Locale.forLanguageTag
        // does not throw on bad input, and an empty value falls back to the system locale.
        String language = PreferenceUtils.read("mjet_preferences", LanguageUtil.SELECTED_LANGUAGE,
                "", context);
        // language tags are separated by hyphens
        language = language.replace("_", "-");
        if (TextUtils.isEmpty(language)) {
            return getSystemLocale(context);
        } else {
            return Locale.forLanguageTag(language);
        }
    }

    /**
     * Obtain the preferred language saved by the user.
     *
     * @param context The context of the user operation.
     * @return The preferred language saved by the user.
     */
    public static String getSelectedLanguage(Context context) {
        // Returns "" rather than null when nothing is saved; onAttach relies on the "" value to
        // detect that no language was chosen.
        String selectedLanguage = PreferenceUtils.read("mjet_preferences", SELECTED_LANGUAGE,
                "", context);
        HCLog.i(TAG, "[method:getSystemLanguage] selectedLanguage = " + selectedLanguage);
        if (TextUtils.isEmpty(selectedLanguage)) {
            return "";
        } else {
            return selectedLanguage;
        }
    }

    /**
     * Save the language selected by the user.
     *
     * @param language The language you want to save.
     * @param context  The context of the user operation.
     **/
    public static void saveLanguage(String language, Context context) {
        // Null or empty values are not saved, so any previously saved language stays in place.
        if (TextUtils.isEmpty(language)) {
            HCLog.i(TAG, "[method:saveSystemLanguage] saveSystemLanguage is null.");
            return;
        }

        PreferenceUtils.save("mjet_preferences", SELECTED_LANGUAGE, language, context);
        HCLog.i(TAG, "[method:saveLanguage] selectedLanguage = " + language);
    }

    /**
     * With no saved language the context is returned unchanged; otherwise getLanguage yields that
     * saved value and setLocale saves it again and applies it.
     */
    public static Context onAttach(Context context) {
        HCLog.i(TAG, "enter onAttach");
        if ("".equals(getSelectedLanguage(context))) {
            return context;
        }
        String lang = getLanguage(context);
        return setLocale(context, lang);
    }

    /**
     * Saves before applying so later getLanguage calls return this language; callers must use the
     * returned context, because on N and later only that context carries the new locale.
     */
    public static Context setLocale(Context context, String language) {
        HCLog.i(TAG, "setLocale language: " + language);
        saveLanguage(language, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }

        return updateResourcesLegacy(context, language);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Locale locale = getLocale(context, language);

        // Sets both locale and layout direction, so right-to-left languages also flip layouts in
        // the returned context.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = getLocale(context, language);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        // Below N the configuration is changed and pushed through updateConfiguration, updating
        // this Resources in place, so the same context is returned.
        configuration.locale = locale;

        // Layout direction exists only from JELLY_BEAN_MR1, so older versions get the locale
        // without a direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
