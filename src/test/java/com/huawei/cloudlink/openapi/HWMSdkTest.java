package com.huawei.cloudlink.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;

import engine.ConfEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// The SDK sets itself up once per sandbox; the extra instrumented package gives this class a
// sandbox of its own, so the SDK here is the one SdkTestApplication started.
@Config(application = SdkTestApplication.class, instrumentedPackages = "engine.")
public class HWMSdkTest {
    private Activity mActivity;

    /** What a HwmCancelableCallBack received. */
    static class Result<T> implements HwmCancelableCallBack<T> {
        volatile boolean done;
        volatile T value;
        volatile Integer failCode;
        volatile boolean cancelled;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailed(int code, String desc) {
            failCode = code;
            done = true;
        }

        @Override
        public void onCancel() {
            cancelled = true;
            done = true;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for every test, while the SDK, set up once per
        // process, keeps the first one: its activity tracker goes on the new one as well.
        if (HWMSdk.sApplication != app) {
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
    }

    /** Each test starts outside any meeting or call, logged out. */
    @After
    public void tearDown() {
        if (ConfEngine.isInConf()) {
            Result<Integer> left = new Result<>();
            api().leaveConf(left);
            waitFor(() -> left.done);
        }
        if (ConfEngine.isInCall()) {
            PrivateNativeSDK.getPrivateCallApi().endCall(null);
            waitFor(() -> !ConfEngine.isInCall());
        }
        if (ConfEngine.isLoggedIn()) {
            logout();
        }
    }

    /**
     * Logs in and waits until the SDK has also stored the new login (its last step posts
     * ExternalContactLoadState): a logout in the middle of that leaves the next login without
     * its SIP state.
     */
    static Result<Object> login(String account) {
        Result<Object> login = new Result<>();
        api().login(new LoginParam().setAccount(account).setPassword("secret"), (HwmCancelableCallBack) login);
        waitFor(() -> login.done
                && (login.failCode != null || EventBus.getDefault().getStickyEvent(ExternalContactLoadState.class) != null));
        return login;
    }

    /** Logs out and waits for the SDK's logout chain to end (it resets the login status last). */
    static Result<Void> logout() {
        LogoutWatch watch = new LogoutWatch();
        EventBus.getDefault().register(watch);
        Result<Void> logout = new Result<>();
        api().logout(logout);
        waitFor(() -> logout.done && watch.done);
        EventBus.getDefault().unregister(watch);
        return logout;
    }

    public static class LogoutWatch {
        volatile boolean done;

        @Subscribe
        public void onLogout(LogoutState state) {
            done = true;
        }
    }

    /** Lets the engine thread, the worker threads and the main looper run until cond holds. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ConfEngine.drain();
            idle();
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initFromApplicationOnCreateRegistersWithTheEngine() {
        assertTrue(ConfEngine.calls().contains("IHwmConfMgr.setClientCapability"));
        assertTrue(ConfEngine.errors().isEmpty());
    }

    @Test
    public void joinByIdWithoutLoginSucceedsAndOpensTheMeeting() {
        Result<Void> result = new Result<>();
        HWMSdk.getOpenApi(RuntimeEnvironment.getApplication()).joinConf(new PasswordJoinConfParam()
                .setConfId("987654321").setNickname("Station").setMicOn(true).setCameraOn(false)
                .setPassword(""), result);
        waitFor(() -> result.done && shadowOf(mActivity).peekNextStartedActivity() != null);
        assertTrue(result.done);
        assertNull(result.failCode);
        assertTrue(ConfEngine.calls().contains("IHwmConfMgr.joinConfAnonymouslyById"));
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                started.getComponent().getClassName());
    }

    private static ICloudLinkOpenApi api() {
        return HWMSdk.getOpenApi(RuntimeEnvironment.getApplication());
    }

    private Intent nextStarted() {
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The device keeps the signed-in user's profile in its private database (no USG server here). */
    private static void saveMyProfile(String account) {
        CorporateContactInfoModel me = new CorporateContactInfoModel();
        // stored under the user's id, the key the SDK reads it back by
        String[] uuid = new String[1];
        LoginInfoCache.getInstance(RuntimeEnvironment.getApplication()).getUserUuidBlock().subscribe(id -> uuid[0] = id);
        waitFor(() -> uuid[0] != null);
        me.setAccount(uuid[0]);
        me.setName(account);
        Result<Boolean> saved = new Result<>();
        CorporateContactInfoDBImpl.getInstance(RuntimeEnvironment.getApplication()).saveCorporateContactInfo(me)
                .subscribe(saved::onSuccess, e -> saved.onFailed(-1, e.toString()));
        waitFor(() -> saved.done);
        assertNull(saved.failCode);
    }

    @Test
    public void meetingIdThatIsNotAllDigitsIsRefused() {
        Result<Void> result = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId("98765abc").setNickname("Station"), result);
        ConfEngine.drain();
        idle();
        assertFalse(ConfEngine.calls().contains("IHwmConfMgr.joinConfAnonymouslyById"));
        assertFalse(ConfEngine.calls().contains("IHwmConfMgr.joinConfById"));
        assertFalse(result.done);
    }

    @Test
    public void leaveConfReachesItsResultAndEndsTheMeeting() {
        Result<Void> joined = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId("123456789").setNickname("Station"), joined);
        waitFor(() -> joined.done && ConfEngine.isInConf());
        Result<Integer> left = new Result<>();
        api().leaveConf(left);
        waitFor(() -> left.done);
        assertNull(left.failCode);
        assertEquals(Integer.valueOf(0), left.value);
        assertFalse(ConfEngine.isInConf());
    }

    @Test
    public void loginSucceedsThroughTheLoggedInStateThenLogsOut() {
        Result<Object> login = login("station01");
        assertNull(login.failCode);
        assertNotNull(login.value);
        assertTrue(ConfEngine.isLoggedIn());
        Result<Void> logout = logout();
        assertNull(logout.failCode);
        assertFalse(ConfEngine.isLoggedIn());
    }

    @Test
    public void createConfStartsTheMeeting() {
        Result<Object> login = login("station03");
        saveMyProfile("station03");
        Result<ConfInfo> created = new Result<>();
        api().createConf(new CreateConfParam().setSubject("Weekly").setMicOn(true).setCameraOn(false), created);
        waitFor(() -> created.done && shadowOf(mActivity).peekNextStartedActivity() != null);
        assertNull(created.failCode);
        assertTrue(ConfEngine.isInConf());
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void startCallReachesTheEngine() {
        Result<Object> login = login("station04");
        Result<Void> call = new Result<>();
        api().startCall(new CallParam().setNumber("+99100200").setNickName("Peer").setVideo(false), call);
        waitFor(() -> call.done);
        assertNull(call.failCode);
        assertTrue(ConfEngine.isInCall());
    }

    @Test
    public void bookThenCancelAndVmrListReachTheirCallbacks() {
        Result<Object> login = login("station02");
        saveMyProfile("station02");
        Result<ConfInfo> booked = new Result<>();
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Review")
                .setStartTime(System.currentTimeMillis() / 1000 + 3600).setDuration(60)
                .setConfType(MeetingType.CONF_AUDIO), booked);
        waitFor(() -> booked.done);
        assertNull(booked.failCode);
        assertEquals(1, ConfEngine.bookedConfs().size());
        String confId = booked.value.getConfId();
        Result<Integer> cancelled = new Result<>();
        HWMBizSdk.getBizOpenApi().cancelConf(confId, cancelled);
        waitFor(() -> cancelled.done);
        assertNull(cancelled.failCode);
        assertTrue(ConfEngine.bookedConfs().isEmpty());
        Result<List<VmrInfoModel>> vmrs = new Result<>();
        HWMBizSdk.getBizOpenApi().getVmrList(vmrs);
        waitFor(() -> vmrs.done);
        assertNull(vmrs.failCode);
        assertNotNull(vmrs.value);
    }
}
