/*
 * Saves settings through LanguageUtil, PreferenceUtils and PackageUtil on Robolectric's
 * application context and reads them back. Robolectric gives each test a fresh application with
 * empty stored preferences, which the version test relies on when it expects a first run.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Settings saved through PreferenceUtils are read back by the code that uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedLanguageIsTheSelectedLocale() {
        LanguageUtil.saveLanguage("en_US", context);

        assertEquals("en_US", LanguageUtil.getSelectedLanguage(context));
        assertEquals(Locale.US, LanguageUtil.getSelectedLocale(context));
    }

    @Test
    public void valuesKeepTheirTypeAndAWrongTypeGivesTheDefault() {
        PreferenceUtils.save("mjet_preferences", "asset_version", 7, context);
        // The read two lines down expects this asynchronously saved value to be visible at once.
        PreferenceUtils.asyncSave("mjet_preferences", "is_auto_login", false, context);

        assertEquals(Integer.valueOf(7), PreferenceUtils.read("mjet_preferences", "asset_version", -1, context));
        assertFalse(PreferenceUtils.read("mjet_preferences", "is_auto_login", true, context));
        // asset_version holds an int, so reading it with a String default returns that default
        // instead of failing.
        assertEquals("none", PreferenceUtils.read("mjet_preferences", "asset_version", "none", context));
        // Preference files are separate, so the same key in another file counts as absent.
        assertEquals(Integer.valueOf(-1), PreferenceUtils.read("other_file", "asset_version", -1, context));
    }

    @Test
    public void routerTableIsRebuiltOnlyAfterAVersionChange() {
        // With no stored version the app counts as new; updateVersion stores the current one,
        // after which it no longer does.
        assertTrue(PackageUtil.isNewVersion(context));
        PackageUtil.updateVersion(context);
        assertFalse(PackageUtil.isNewVersion(context));
    }
}
