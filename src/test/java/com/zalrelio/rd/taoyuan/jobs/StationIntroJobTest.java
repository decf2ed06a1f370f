package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/**
 * The station intro tab shows the station the server holds (the simple home, switched on in the
 * menu settings, is in MenuConfigJobTest).
 */
public class StationIntroJobTest extends JobsBase {

    @Test
    public void homeShowsTheStation() throws Exception {
        Activity main = logIn("123456");
        // The intro comes from the server after login, so these two lines are waited for and the
        // rest must then already show.
        waitFor(() -> shows(main, "联系人： 陈晓梅") && shows(main, "联系地址： 桃源街道文昌路18号"));
        assertTrue(shows(main, "联系方式： 0571-86001001"));
        assertTrue(shows(main, "联络站设在桃源街道党群服务中心"));
    }
}
