package com.zalrelio.rd.taoyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The build's resource step: aapt compiles the app's res with the AARs' res into the package
 * Robolectric reads, and R for the AAR packages points at the same ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {

    @Test
    public void appAndLibraryResourcesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Taoyuan", context.getString(R.string.app_name));
        // The light AppCompat theme lives in the library's res. colorPrimary resolves through it
        // only if the AAR resources were compiled into the package the test reads.
        Context themed = new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
        TypedValue value = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        // The app's R and the library's R must carry the same id for the shared attribute.
        assertEquals(R.attr.colorPrimary, androidx.appcompat.R.attr.colorPrimary);
    }
}
