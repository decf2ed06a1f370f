package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmfoundation.utils.throttle.ThrottleUtil;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;

import engine.ConfEngine;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-meeting screens open from their entries in a meeting joined through the SDK's public
 * join call (the engine stand-in answers), and their choices reach the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class MeetingScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process: its activity tracker goes on this test's Application too
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the click throttle keeps the last click time per handler for the whole process, while each
        // test starts the clock afresh: a click of an earlier test must not swallow this test's clicks
        try {
            Field lastClicks = ThrottleUtil.class.getDeclaredField("appleteMap");
            lastClicks.setAccessible(true);
            ((Map<?, ?>) lastClicks.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() {
        if (ConfEngine.isInConf()) {
            HWMSdk.getOpenApi(app).leaveConf(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                }

                @Override
                public void onFailed(int errCode, String desc) {
                }
            });
            settle();
        }
        if (ConfEngine.isLoggedIn()) {
            // the next login needs this logout's bookkeeping done: wait for its end state
            LogoutWatch watch = new LogoutWatch();
            EventBus.getDefault().register(watch);
            HWMSdk.getOpenApi(app).logout(new HwmCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailed(int errCode, String desc) {
                }
            });
            waitFor(() -> watch.done);
            EventBus.getDefault().unregister(watch);
        }
    }

    public static class LogoutWatch {
        volatile boolean done;

        @Subscribe
        public void onLogout(LogoutState state) {
            done = true;
        }
    }

    /** Lets the engine thread, the rx worker threads and the main looper finish what they were given. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ConfEngine.drain();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Settles until the condition holds (or 15 s have gone by). */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    private InMeetingActivity joinMeeting(boolean cameraOn) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] outcome = new String[1];
        HWMSdk.getOpenApi(app).joinConf(new PasswordJoinConfParam().setConfId("960000778")
                .setNickname("Tester").setMicOn(true).setCameraOn(cameraOn), new HwmCancelableCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        outcome[0] = "joined";
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                        outcome[0] = "failed " + errCode + " " + desc;
                    }

                    @Override
                    public void onCancel() {
                        outcome[0] = "cancelled";
                    }
                });
        waitFor(() -> outcome[0] != null && shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("joined", outcome[0]);
        return open(InMeetingActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return activity;
    }

    /** The Intent a screen or the router (application context) started last. */
    private Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    private static View toolbarButton(InMeetingActivity meeting, int id) {
        View button = meeting.findViewById(R.id.conf_toolbar).findViewById(id);
        assertNotNull(button);
        return button;
    }

    /** Opens the meeting's more menu and taps the item that shows the given text. */
    private static void tapMoreItem(InMeetingActivity meeting, int textRes) {
        StringBuilder shown = new StringBuilder();
        View item = moreItem(meeting, meeting.getString(textRes), shown);
        if (item == null) {
            throw new AssertionError(meeting.getString(textRes) + " not in the more menu: " + shown);
        }
        item.performClick();
        settle();
    }

    /** Opens the meeting's more menu; the row that shows the text, or null. */
    private static View moreItem(InMeetingActivity meeting, String text, StringBuilder shown) {
        toolbarButton(meeting, R.id.hwmconf_inmeeting_more_btn).performClick();
        settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        RecyclerView list = menu.findViewById(R.id.hwmconf_popupdialog_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (hasText(row.itemView, text, shown)) {
                return row.itemView;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text, StringBuilder shown) {
        if (view instanceof TextView) {
            shown.append(((TextView) view).getText()).append(';');
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text, shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> callsSince(int before) {
        List<String> calls = ConfEngine.calls();
        return calls.subList(before, calls.size());
    }

    @Test
    public void settingsOpenFromTheMoreMenuAndTheirSwitchReachesTheEngine() {
        // the device's own settings (howling detection) are kept per signed-in user
        login("station05");
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        ConfSettingActivity setting = open(ConfSettingActivity.class, nextStarted(meeting));

        ConfSettingSwitch howling = setting.findViewById(R.id.hwmconf_confsetting_whistle_detection);
        assertNotNull(howling);
        // the row goes live once the stored setting has loaded
        waitFor(() -> hasCheckedListener(howling));
        boolean wasOn = howling.isChecked();
        int before = ConfEngine.calls().size();
        howling.setPressed(true);
        howling.performClick();
        waitFor(() -> callsSince(before).contains("IHwmDeviceMgr.enableHowlingDetection"));
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmDeviceMgr.enableHowlingDetection"));
        assertEquals(!wasOn, howling.isChecked());
    }

    private static boolean hasCheckedListener(CompoundButton button) {
        try {
            Field listener = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            listener.setAccessible(true);
            return listener.get(button) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void login(String account) {
        final String[] outcome = new String[1];
        HWMSdk.getOpenApi(app).login(new LoginParam().setAccount(account).setPassword("secret"),
                new HwmCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        outcome[0] = "logged in";
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                        outcome[0] = "failed " + errCode;
                    }
                });
        // the login is done when the SDK has loaded the user's contacts
        waitFor(() -> outcome[0] != null && EventBus.getDefault().getStickyEvent(ExternalContactLoadState.class) != null);
        assertEquals("logged in", outcome[0]);
    }

    @Test
    public void speakerButtonSwitchesTheAudioRoute() {
        InMeetingActivity meeting = joinMeeting(false);
        View speaker = toolbarButton(meeting, R.id.hwmconf_inmeeting_speaker_btn);
        AudioRouteType before = NativeSDK.getDeviceMgrApi().getAudioRoute();
        speaker.performClick();
        settle();
        AudioRouteType after = NativeSDK.getDeviceMgrApi().getAudioRoute();
        assertNotEquals(before, after);
        // the button names the route the audio now takes
        String shown = meeting.getString(after == AudioRouteType.AUDIO_ROUTE_SPEAK
                ? com.huawei.cloudlink.permission.R.string.hwmconf_speaker
                : com.huawei.cloudlink.permission.R.string.hwmconf_earpiece);
        assertTrue(hasText(speaker, shown, new StringBuilder()));
    }

    @Test
    public void virtualBackgroundOpensFromTheMoreMenuAndItsChoiceReachesTheEngine() throws Exception {
        // the segmentation model the app downloads is on the device
        File model = new File(DynamicModelManager.getVirtualBackgroundModelPath(), "model.bin");
        assertTrue(model.getParentFile().mkdirs() || model.getParentFile().isDirectory());
        Files.write(model.toPath(), new byte[] {1});
        InMeetingActivity meeting = joinMeeting(true);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_virtual_background);
        VirtualBackgroundActivity screen = open(VirtualBackgroundActivity.class, nextStarted(meeting));

        RecyclerView choices = screen.findViewById(R.id.hwmconf_virtual_recycle_view);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1600, 200);
        // no background, blur and the built-in pictures
        assertTrue(choices.getChildCount() > 2);
        int before = ConfEngine.calls().size();
        choices.getChildAt(1).performClick();
        waitFor(() -> callsSince(before).contains("IHwmPrivateDeviceMgr.setVirtualBackground"));
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmPrivateDeviceMgr.setVirtualBackground"));
    }

    @Test
    public void languageChannelsOpenFromTheMoreMenuAndTheChosenChannelReachesTheEngine() {
        InMeetingActivity meeting = joinMeeting(false);
        ConfEngine.openInterpretation("SUPPORT_LANGUAGE_TYPE_EN", "English", "EN");
        ConfEngine.openInterpretation("SUPPORT_LANGUAGE_TYPE_FR", "French", "FR");
        settle();
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_Interpret);
        LanguageChannelActivity screen = open(LanguageChannelActivity.class, nextStarted(meeting));

        RecyclerView channels = screen.findViewById(R.id.language_channel_list);
        channels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 480, 1600);
        StringBuilder shown = new StringBuilder();
        View french = null;
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (hasText(channels.getChildAt(i), "French", shown)) {
                french = channels.getChildAt(i);
            }
        }
        assertNotNull(shown.toString(), french);
        french.performClick();
        settle();
        assertEquals("SUPPORT_LANGUAGE_TYPE_FR", ConfEngine.listenChannel());
    }

    @Test
    public void networkDetectionOpensFromTheSettingsAndShowsTheEngineResult() {
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        ConfSettingActivity setting = open(ConfSettingActivity.class, nextStarted(meeting));
        View row = null;
        String networkCheck = setting.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_check);
        for (View touchable : setting.getWindow().getDecorView().getTouchables()) {
            if (touchable.getId() == R.id.conf_setting_route && hasText(touchable, networkCheck, new StringBuilder())) {
                row = touchable;
            }
        }
        assertNotNull(row);
        row.performClick();
        settle();
        NetworkDetectionActivity screen = open(NetworkDetectionActivity.class, nextStarted(setting));

        int before = ConfEngine.calls().size();
        screen.findViewById(R.id.hwmconf_networkdetection_detect_start).performClick();
        View complete = screen.findViewById(R.id.network_detection_complete_container);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmPrivateUtils.netDetect"));
        TextView status = screen.findViewById(R.id.network_status_text);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_normal),
                status.getText().toString());
        TextView server = screen.findViewById(R.id.network_server_connection_status);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_normal),
                server.getText().toString());
    }

    @Test
    public void interpretationIsOfferedOnlyOnceTheOrganiserOpensIt() {
        InMeetingActivity meeting = joinMeeting(false);
        String interpret = meeting.getString(com.huawei.cloudlink.permission.R.string.hwmconf_Interpret);
        StringBuilder shown = new StringBuilder();
        assertEquals(null, moreItem(meeting, interpret, shown));
        ShadowDialog.getLatestDialog().dismiss();
        ConfEngine.openInterpretation("SUPPORT_LANGUAGE_TYPE_EN", "English", "EN");
        // the more button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertNotNull(shown.toString(), moreItem(meeting, interpret, new StringBuilder()));
    }

    @Test
    public void networkDetectionWithoutANetworkShowsItAbnormalWithoutAskingTheEngine() {
        InMeetingActivity meeting = joinMeeting(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Router.openUrl("cloudlink://hwmeeting/networkdetection");
        NetworkDetectionActivity screen = open(NetworkDetectionActivity.class, nextStarted(meeting));

        screen.findViewById(R.id.hwmconf_networkdetection_detect_start).performClick();
        View complete = screen.findViewById(R.id.network_detection_complete_container);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        assertTrue(ConfEngine.calls().toString(), !ConfEngine.calls().contains("IHwmPrivateUtils.netDetect"));
        TextView status = screen.findViewById(R.id.network_status_text);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_abnormal),
                status.getText().toString());
        TextView internet = screen.findViewById(R.id.network_internet_connection_status);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_net_abnormal),
                internet.getText().toString());
    }
}
