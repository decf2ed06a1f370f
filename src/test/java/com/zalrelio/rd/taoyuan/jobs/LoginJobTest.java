/*
 * Logs in from the launcher through the inherited logIn with a password and checks which screen
 * results. The right password reaches MainActivity showing the station's name. The wrong one
 * leaves LoginActivity open and unfinished, with the server's error shown as a toast. Logging out
 * from MenuConfigActivity finishes the main screen and opens a new login screen.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.login.LoginActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in from the launcher, a wrong password, and log out from the menu settings. */
public class LoginJobTest extends JobsBase {

    @Test
    public void rightPasswordOpensTheStationsMainScreen() throws Exception {
        Activity main = logIn("123456");
        assertTrue(main instanceof MainActivity);
        // Polls rather than asserting once, since the station's name may not show as soon as the
        // activity exists.
        waitFor(() -> shows(main, "桃源街道代表联络站"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = logIn("654321");
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
        // The toast text must match the server's message exactly.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        Activity main = logIn("123456");
        main.findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);
        config.findViewById(R.id.tv_logout).performClick();
        // The main screen itself must be finishing, not just covered by the login screen.
        assertTrue(main.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.tv_login).isShown());
    }
}
