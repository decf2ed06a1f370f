/*
 * Feeds JSON replies through MyCallBack the way OkGo would. Each reply goes through
 * convertResponse on a raw OkHttp response, then onSuccess with the converted value, and then the
 * main looper is idled so that posted work runs. success and error append to mCalls, so each test
 * compares the outcomes in order. The 302 tests also read the toast, the started activity and the
 * stored token.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.model.Response;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.ui.login.LoginActivity;
import com.zalrelio.rd.taoyuan.ui.web.ShowWebActivity;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply codes: 0, 1 and 200 succeed; 302 logs the station out unless the login screen is on
 * top (then it is an error there); any other code is an error with the message, or with the data
 * when the message is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCallBackTest {
    /**
     * Outcomes in call order, one per reply that reaches a callback, written as success:data or
     * error:text.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() {
        // Sets a logged-in state before each test, so the 302 test can see the token cleared.
        MyApplication.setStudioToken("token-1");
        MyApplication.setStudioId("1");
    }

    private void deliver(String json) throws Throwable {
        MyCallBack<BaseResult<String>> callBack = new MyCallBack<BaseResult<String>>() {
            @Override
            public void success(BaseResult<String> result) {
                mCalls.add("success:" + result.getData());
            }

            @Override
            public void error(String error) {
                mCalls.add("error:" + error);
            }
        };
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/app/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
        // Response.success wraps the converted body together with the raw response, as onSuccess
        // receives it.
        callBack.onSuccess(Response.success(callBack.convertResponse(raw), null, raw));
        // Idling runs anything MyCallBack posted to the main thread before the test reads mCalls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successCodes() throws Throwable {
        deliver("{\"code\":0,\"msg\":\"\",\"data\":\"a\"}");
        deliver("{\"code\":1,\"msg\":\"\",\"data\":\"b\"}");
        deliver("{\"code\":200,\"msg\":\"\",\"data\":\"c\"}");
        assertEquals(List.of("success:a", "success:b", "success:c"), mCalls);
    }

    @Test
    public void otherCodesAreErrorsWithMessageOrData() throws Throwable {
        deliver("{\"code\":500,\"msg\":\"服务器错误\",\"data\":\"\"}");
        deliver("{\"code\":404,\"msg\":\"\",\"data\":\"not found\"}");
        // Code 500 with a message reports the message. Code 404 with an empty message falls back
        // to the data.
        assertEquals(List.of("error:服务器错误", "error:not found"), mCalls);
    }

    @Test
    public void failureWithoutMessageOrDataIsStillAnError() throws Throwable {
        deliver("{\"code\":500,\"msg\":\"\",\"data\":null}");
        // With an empty message and null data, the error text is OK, which is the HTTP status
        // message of the raw response built in deliver.
        assertEquals(List.of("error:OK"), mCalls);
    }

    @Test
    public void code302LogsOutToTheLoginScreen() throws Throwable {
        Intent web = new Intent(RuntimeEnvironment.getApplication(), ShowWebActivity.class)
                .putExtra("title", "t").putExtra("url", "about:blank");
        // Puts a screen other than login on top, so a 302 reply logs out instead of reporting an
        // error.
        ShowWebActivity screen = Robolectric.buildActivity(ShowWebActivity.class, web).setup().get();

        deliver("{\"code\":302,\"msg\":\"登录已过期\",\"data\":\"\"}");

        // Logging out calls neither success nor error.
        assertTrue(mCalls.isEmpty());
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("", MyApplication.getStudioToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started from the application context, which Android requires to
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void code302OnTheLoginScreenIsAnError() throws Throwable {
        // With the token cleared and the login screen on top, a 302 reply goes to error with its
        // message and no activity is started.
        MyApplication.setStudioToken("");
        Robolectric.buildActivity(LoginActivity.class).setup();

        deliver("{\"code\":302,\"msg\":\"账号已停用\",\"data\":\"\"}");

        assertEquals(List.of("error:账号已停用"), mCalls);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
