package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarButton;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;

import engine.ConfEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A meeting joined through the SDK's public join call (the engine stand-in answers) opens the
 * meeting screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class InMeetingActivityTest {

    private Application app;

    /** The screens a test built: destroyed after it, as leaving the meeting would. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {

        app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process: its activity tracker goes on this test's Application too
        app.registerActivityLifecycleCallbacks(new ActivityTracker());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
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
            waitFor(() -> !ConfEngine.isInConf());
        }
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        waitFor(() -> true);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    /** Lets the engine thread, the rx worker threads and the main looper run until cond holds. */
    private static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ConfEngine.drain();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ConfEngine.drain();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String lastMessage() {
        List<ChatItemModel> messages = ImChatManager.getInstance().getData();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getContent().toString();
    }

    private InMeetingActivity joinMeeting(boolean cameraOn) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] joined = new boolean[1];
        final String[] failure = new String[1];
        HWMSdk.getOpenApi(app).joinConf(new PasswordJoinConfParam().setConfId("960000777")
                .setNickname("Tester").setMicOn(true).setCameraOn(cameraOn), new HwmCancelableCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        joined[0] = true;
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                        failure[0] = "failed " + errCode + " " + desc;
                    }

                    @Override
                    public void onCancel() {
                        failure[0] = "cancelled";
                    }
                });
        waitFor(() -> failure[0] != null || joined[0] && shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(null, failure[0]);
        assertTrue(ConfEngine.calls().toString(), ConfEngine.isInConf());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), started.getComponent().getClassName());
        InMeetingActivity activity = open(InMeetingActivity.class, started);
        View toolbar = activity.findViewById(R.id.conf_toolbar);
        waitFor(() -> !((TextView) toolbar.findViewById(R.id.conf_subject)).getText().toString().isEmpty());
        return activity;
    }

    @Test
    public void joinedMeetingShowsItsNameAndToolbar() {
        InMeetingActivity activity = joinMeeting(false);

        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
        View toolbar = activity.findViewById(R.id.conf_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        TextView confId = toolbar.findViewById(R.id.conf_id);
        assertEquals("960 000 777", confId.getText().toString().trim());
        // the meeting nobody booked carries the name the engine gave it when the first joiner opened it
        assertEquals("Tester's meeting", ((TextView) toolbar.findViewById(R.id.hwmconf_conf_subject)).getText().toString());
        assertEquals("Tester's meeting", ((TextView) toolbar.findViewById(R.id.conf_subject)).getText().toString());
    }

    @Test
    public void micButtonMutesAndUnmutesThroughTheDevice() {
        InMeetingActivity activity = joinMeeting(false);
        ConfToolbarButton mic = activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_mic_btn);
        assertTrue(NativeSDK.getDeviceMgrApi().getMicState());

        mic.performClick();
        waitFor(() -> !NativeSDK.getDeviceMgrApi().getMicState());
        assertFalse(NativeSDK.getDeviceMgrApi().getMicState());
        assertEquals(R.drawable.hwmconf_toolbar_btn_mic_mute, mic.getImage());
        assertEquals("mute", mic.findViewById(R.id.icon).getContentDescription());

        mic.performClick();
        waitFor(() -> NativeSDK.getDeviceMgrApi().getMicState());
        // unmuted, the icon follows the voice level
        assertEquals("unMute", mic.findViewById(R.id.icon).getContentDescription());
        assertTrue(ConfEngine.calls().contains("IHwmDeviceMgr.muteMicrophone"));
        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
    }

    @Test
    public void cameraButtonOfAVideoMeetingClosesAndOpensTheCamera() {
        InMeetingActivity activity = joinMeeting(true);
        // a meeting joined with the camera on is a video meeting: its toolbar has a camera button
        ConfToolbarButton camera = activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_video_btn);
        assertNotNull(camera);

        camera.performClick();
        waitFor(() -> camera.getImage() == R.drawable.hwmconf_toolbar_btn_camera_close);
        assertEquals(R.drawable.hwmconf_toolbar_btn_camera_close, camera.getImage());
        assertTrue(ConfEngine.calls().contains("IHwmDeviceMgr.openCamera"));

        // the button takes one click a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.performClick();
        waitFor(() -> camera.getImage() == R.drawable.hwmconf_toolbar_btn_camera);
        assertEquals(R.drawable.hwmconf_toolbar_btn_camera, camera.getImage());
        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
    }

    @Test
    public void participantsButtonListsTheAttendees() {
        InMeetingActivity activity = joinMeeting(false);
        activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParticipantActivity.class.getName(), intent.getComponent().getClassName());
        ParticipantActivity participants = open(ParticipantActivity.class, intent);
        waitFor(() -> shows(participants.getWindow().getDecorView(), "Tester"));
        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
        assertTrue(shows(participants.getWindow().getDecorView(), "Tester"));
    }

    @Test
    public void leaveButtonEndsTheMeetingAndClosesTheScreen() {
        InMeetingActivity activity = joinMeeting(false);
        activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_leave_btn).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        String leave = activity.getString(com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_leave_conf);
        popup.getContentView().findViewsWithText(found, leave, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> !ConfEngine.isInConf() && activity.isFinishing());
        assertFalse(ConfEngine.isInConf());
        assertTrue(activity.isFinishing());
        // the toasts that tell the meeting is over have their text
        List<Toast> toasts = shadowOf(app).getShownToasts();
        assertFalse(toasts.isEmpty());
        for (Toast toast : toasts) {
            assertFalse(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString().isEmpty());
        }
    }

    @Test
    public void chatAndSettingsOpenFromTheMeeting() {
        InMeetingActivity activity = joinMeeting(false);

        // the chat screen of the meeting sends a message and lists it
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfMsgActivity.class.getName(), chatIntent.getComponent().getClassName());
        ConfMsgActivity chat = open(ConfMsgActivity.class, chatIntent);
        waitFor(() -> true);
        EditText input = chat.findViewById(R.id.et_txt_input);
        input.setText("hello meeting");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        waitFor(() -> "hello meeting".equals(lastMessage()));
        assertEquals("hello meeting", lastMessage());

        // the settings screen opens from its route
        Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting");
        Intent settingIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConfSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        ConfSettingActivity setting = open(ConfSettingActivity.class, settingIntent);
        assertFalse(setting.isFinishing());
    }
}
