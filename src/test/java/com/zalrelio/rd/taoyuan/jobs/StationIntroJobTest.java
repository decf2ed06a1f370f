package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;

/** The station intro tab (full and simple home) shows the station the server holds. */
public class StationIntroJobTest extends JobsBase {

    @Test
    public void homeShowsTheStation() throws Exception {
        Activity main = logIn("123456");
        waitFor(() -> shows(main, "联系人： 陈晓梅") && shows(main, "联系地址： 桃源街道文昌路18号"));
        assertTrue(shows(main, "联系方式： 0571-86001001"));
        assertTrue(shows(main, "联络站设在桃源街道党群服务中心"));
    }

    @Test
    public void simpleHomeShowsTheStation() throws Exception {
        SPUtils.getInstance().put(MenuConfigActivity.SHOW_SIMPLE_HOME, true);
        Activity main = logIn("123456");
        waitFor(() -> shows(main, "联系人： 陈晓梅") && shows(main, "联络站设在桃源街道党群服务中心"));
        assertTrue(shows(main, "联系地址： 桃源街道文昌路18号"));
    }
}
