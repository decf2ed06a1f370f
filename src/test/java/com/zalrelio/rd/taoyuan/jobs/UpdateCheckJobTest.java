package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The update check from the menu settings: no newer version is offered. */
public class UpdateCheckJobTest extends JobsBase {

    @Test
    public void checkSaysTheAppIsUpToDate() throws Exception {
        Activity main = logIn("123456");
        main.findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);
        config.findViewById(R.id.tv_checkVersion).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("当前已是"));
        assertEquals("当前已是最新版本~" + AppUtils.getVersionName(config), ShadowToast.getTextOfLatestToast());
    }
}
