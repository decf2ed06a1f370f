/*
 * Opens the menu settings from tv_setting, checks the version label against BuildConfig, then taps
 * the update check and waits for its toast.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zalrelio.rd.taoyuan.BuildConfig;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The update check from the menu settings, which show the app's version: no newer version is offered. */
public class UpdateCheckJobTest extends JobsBase {

    @Test
    public void checkSaysTheAppIsUpToDate() throws Exception {
        Activity main = logIn("123456");
        main.findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);
        // The label joins VERSION_NAME and VERSION_CODE with a dot: name 1.2 and code 5 give
        // 1.2.5.
        assertEquals(BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE,
                ((TextView) config.findViewById(R.id.tv_version)).getText().toString());
        config.findViewById(R.id.tv_checkVersion).performClick();
        // The wait ends only on a toast that starts with 当前已是. The exact text, ending in
        // VERSION_NAME, is asserted afterwards.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("当前已是"));
        assertEquals("当前已是最新版本~" + BuildConfig.VERSION_NAME, ShadowToast.getTextOfLatestToast());
    }
}
