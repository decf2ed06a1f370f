package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.throttle.ThrottleUtil;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;

import engine.ConfEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the meeting tests share: the SDK's app set up for the test, meetings joined and logins made
 * through the SDK's public calls, and all of it left behind after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public abstract class MeetingTestBase {
    protected Application mApp;

    /** The screen on top when the SDK starts its own. */
    protected Activity mHost;

    /** The screens a test built: destroyed after it, as leaving the meeting would. */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /** What a HwmCancelableCallBack received. */
    public static class Result<T> implements HwmCancelableCallBack<T> {
        /**
         * Set on SDK threads and read by the waitFor loop on the test thread; done is written
         * last, so value or failCode is visible once done is seen.
         */
        public volatile boolean done;
        public volatile T value;
        public volatile Integer failCode;
        public volatile boolean cancelled;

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

    public static class LogoutWatch {
        public volatile boolean done;

        @Subscribe
        public void onLogout(LogoutState state) {
            done = true;
        }
    }

    /**
     * A meeting joined without signing in ends with a session of its own: the SDK then clears that
     * session's data (the database, sticky events, login status) and posts LogoutState last.
     */
    public static class SessionWatch extends ConfMgrNotifyCallback {
        /**
         * True from the engine's notice until LogoutState arrives on EventBus.
         */
        volatile boolean clearing;

        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc) {
            clearing = true;
        }

        @Subscribe
        public void onLogout(LogoutState state) {
            clearing = false;
        }
    }

    /**
     * Static: providers are installed once per process, not once per test.
     */
    private static boolean sProvidersInstalled;
    private final SessionWatch mSessionWatch = new SessionWatch();

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for every test, while the SDK, set up once per
        // process, keeps the first one: its activity tracker goes on the new one as well.
        if (HWMSdk.getApplicationContext() != mApp) {
            mApp.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the click throttle keeps the last click time per handler for the whole process, while each
        // test starts the clock afresh: a click of an earlier test must not swallow this test's clicks
        try {
            Field lastClicks = ThrottleUtil.class.getDeclaredField("appleteMap");
            lastClicks.setAccessible(true);
            ((Map<?, ?>) lastClicks.get(null)).clear();
            // Robolectric drops the main looper's messages between tests, and EventBus's main-thread
            // poster sends one message for all it queues: one dropped, main-thread events from other
            // threads (the login's SIP state among them) would wait for ever. An extra one does no harm.
            Field mainPoster = EventBus.class.getDeclaredField("mainThreadPoster");
            mainPoster.setAccessible(true);
            Handler poster = (Handler) mainPoster.get(EventBus.getDefault());
            poster.sendMessage(poster.obtainMessage());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        installProviders();
        // This test's watch goes on both the engine and EventBus; tearDown removes it from both.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mSessionWatch);
        EventBus.getDefault().register(mSessionWatch);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
    }

    /**
     * Installs the manifest's content providers once a process, as Android does at its start and Robolectric
     * does not: among them lifecycle-process's, from which the SDK learns that the app is in the foreground.
     */
    @SuppressWarnings("unchecked")
    private void installProviders() {
        if (sProvidersInstalled) {
            return;
        }
        // Set before the loop, so a provider that fails to install is not tried again by later
        // tests in the process.
        sProvidersInstalled = true;
        try {
            for (ProviderInfo provider : mApp.getPackageManager()
                    .getPackageInfo(mApp.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test ends outside any meeting or call, logged out, its screens gone. */
    @After
    public void tearDown() {
        if (ConfEngine.isInConf()) {
            Result<Integer> left = new Result<>();
            api().leaveConf(left);
            // The callback alone is not enough; the engine must also report that it has left the
            // meeting.
            waitFor(() -> left.done && !ConfEngine.isInConf());
        }
        if (ConfEngine.isInCall()) {
            // No callback is passed, so the wait is on the engine's call state.
            PrivateNativeSDK.getPrivateCallApi().endCall(null);
            waitFor(() -> !ConfEngine.isInCall());
        }
        if (ConfEngine.isLoggedIn()) {
            logout();
        }
        // the next test's login must not meet the clearing of a meeting's own session
        waitFor(() -> !mSessionWatch.clearing);
        EventBus.getDefault().unregister(mSessionWatch);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mSessionWatch);
        for (ActivityController<?> screen : mScreens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // The condition already holds, so this is just one more drain and idle, letting the
        // destroyed screens' callbacks run.
        waitFor(() -> true);
    }

    protected static ICloudLinkOpenApi api() {
        return HWMSdk.getOpenApi(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in and waits until the SDK has also stored the new login (its last step posts
     * ExternalContactLoadState): a logout in the middle of that leaves the next login without
     * its SIP state.
     */
    public static Result<Object> login(String account) {
        Result<Object> login = new Result<>();
        api().login(new LoginParam().setAccount(account).setPassword("secret"), (HwmCancelableCallBack) login);
        // A failed login posts no ExternalContactLoadState, so the failCode ends the wait instead.
        waitFor(() -> login.done
                && (login.failCode != null || EventBus.getDefault().getStickyEvent(ExternalContactLoadState.class) != null));
        return login;
    }

    /** Logs out and waits for the SDK's logout chain to end (it resets the login status last). */
    public static Result<Void> logout() {
        // A fresh watcher per logout, so an earlier LogoutState cannot end this wait.
        LogoutWatch watch = new LogoutWatch();
        EventBus.getDefault().register(watch);
        Result<Void> logout = new Result<>();
        api().logout(logout);
        waitFor(() -> logout.done && watch.done);
        EventBus.getDefault().unregister(watch);
        return logout;
    }

    /** The signed-in user's id, the key the SDK stores the user's profile under. */
    public static String myUuid() {
        // An array so the lambda can write it; the id may come on another thread, and it stays
        // null if none comes within 15 s.
        String[] uuid = new String[1];
        LoginInfoCache.getInstance(RuntimeEnvironment.getApplication()).getUserUuidBlock().subscribe(id -> uuid[0] = id);
        waitFor(() -> uuid[0] != null);
        return uuid[0];
    }

    /** Lets the engine thread, the worker threads and the main looper run until cond holds (15 s at most). */
    public static void waitFor(BooleanSupplier cond) {
        // Wall-clock time, since Robolectric's SystemClock only moves when run() advances it.
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            run();
        }
        // Runs even after a timeout: waitFor never fails by itself, so a caller must check its own
        // condition afterwards, as join's asserts do.
        ConfEngine.drain();
        idle();
    }

    /** Taps the button of the dialog on top that reads exactly the text. */
    protected static void tapDialogButton(String text) {
        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, text,
                View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains this one, ignoring case; only an exact
        // match stays. With none left, get(0) throws.
        buttons.removeIf(button -> !text.contentEquals(((TextView) button).getText()));
        buttons.get(0).performClick();
        settle();
    }

    /** Lets them run a while, for what leaves no state to wait on. */
    public static void settle() {
        // 30 rounds of at least 40 ms of real sleep each: over 1.2 s.
        for (int i = 0; i < 30; i++) {
            run();
        }
    }

    private static void run() {
        ConfEngine.drain();
        idle();
        // SystemClock.sleep moves Robolectric's clock for delayed main-looper messages, and
        // Thread.sleep gives the SDK's real threads real time; each is needed for its own kind of
        // work.
        SystemClock.sleep(20);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins the meeting through the SDK's public call; the Intent of the meeting screen it starts. */
    protected Intent join(String confId, String nickname, boolean cameraOn) {
        Result<Void> joined = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId(confId).setNickname(nickname).setMicOn(true)
                .setCameraOn(cameraOn), joined);
        // The callback can come before the meeting screen is started; both are waited for.
        waitFor(() -> joined.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(joined.failCode);
        assertFalse(joined.cancelled);
        assertTrue(ConfEngine.calls().toString(), ConfEngine.isInConf());
        return nextStarted(mHost);
    }

    /** Joins the meeting and builds its screen from the Intent the SDK started. */
    protected InMeetingActivity joinMeeting(String confId, String nickname, boolean cameraOn) {
        return open(InMeetingActivity.class, join(confId, nickname, cameraOn));
    }

    /** Builds the screen the Intent starts, which must be of this type. */
    protected <T extends Activity> T open(Class<T> type, Intent started) {
        assertNotNull(started);
        // The Intent must name its component; an implicit one has none to compare.
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, started);
        mScreens.add(screen);
        // Listed before setup, so tearDown destroys the screen even if setup throws.
        T activity = screen.setup().get();
        settle();
        return activity;
    }

    /** The Intent a screen or the router (application context) started last. */
    protected Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the Intent it returns, unlike the peek in join.
        return intent != null ? intent : shadowOf(mApp).getNextStartedActivity();
    }
}
