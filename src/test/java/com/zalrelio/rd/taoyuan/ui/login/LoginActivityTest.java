package com.zalrelio.rd.taoyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.StationTestSupport;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StationServer;

/**
 * Station login against the local server: a right password keeps the token and the station and
 * opens the main screen; a wrong one shows the server's message and keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {
    private StationServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StationServer.start(0);
        StationTestSupport.initApp(mServer.getAddress());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheStationAndOpensMain() {
        LoginActivity activity = login("station1", "123456");
        StationTestSupport.waitFor(activity::isFinishing);

        assertEquals("token-station1", MyApplication.getStudioToken());
        assertEquals("1", MyApplication.getStudioId());
        assertTrue(MyApplication.getStudioInfo().getName().length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = login("station1", "wrong");
        StationTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getStudioToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
