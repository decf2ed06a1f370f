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
import android.widget.TextView;


import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmmobileconfui.R;

import engine.ConfEngine;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A meeting joined through the SDK's public join call (the engine stand-in answers) opens the
 * meeting screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class InMeetingActivityTest {

    private Application app;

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
            try {
                settle();
            } catch (NullPointerException e) {
                // leaving currently posts a toast without text (see the part report); the
                // meeting has ended by then, which is all the next test needs
            }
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

    private InMeetingActivity joinMeeting() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] joined = new boolean[1];
        final String[] failure = new String[1];
        HWMSdk.getOpenApi(app).joinConf(new PasswordJoinConfParam().setConfId("960000777")
                .setNickname("Tester").setMicOn(true).setCameraOn(false), new HwmCancelableCallBack<Void>() {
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
        settle();
        assertEquals(null, failure[0]);
        assertTrue(joined[0]);
        assertTrue(ConfEngine.calls().toString(), ConfEngine.isInConf());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InMeetingActivity.class.getName(), started.getComponent().getClassName());
        InMeetingActivity activity = Robolectric.buildActivity(InMeetingActivity.class, started).setup().get();
        settle();
        return activity;
    }

    @Test
    public void joinedMeetingOpensTheMeetingScreenChatAndSettings() {
        InMeetingActivity activity = joinMeeting();

        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
        View toolbar = activity.findViewById(R.id.conf_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        TextView confId = toolbar.findViewById(R.id.conf_id);
        assertEquals("960 000 777", confId.getText().toString().trim());

        View mic = toolbar.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        assertNotNull(mic);
        int before = ConfEngine.calls().size();
        mic.performClick();
        settle();
        List<String> calls = ConfEngine.calls().subList(before, ConfEngine.calls().size());
        // the engine reports the mic off and unmuting not allowed: the click reads the device state
        assertTrue(calls.toString(), calls.contains("IHwmDeviceMgr.getMicState"));

        // the chat screen of the meeting sends a message and lists it
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfMsgActivity.class.getName(), chatIntent.getComponent().getClassName());
        ConfMsgActivity chat = Robolectric.buildActivity(ConfMsgActivity.class, chatIntent).setup().get();
        settle();
        EditText input = chat.findViewById(R.id.et_txt_input);
        input.setText("hello meeting");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        settle();
        List<ChatItemModel> messages = ImChatManager.getInstance().getData();
        assertEquals("hello meeting", messages.get(messages.size() - 1).getContent().toString());

        // the settings screen opens from its route
        Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting");
        Intent settingIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConfSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        ConfSettingActivity setting = Robolectric.buildActivity(ConfSettingActivity.class, settingIntent).setup().get();
        settle();
        assertFalse(setting.isFinishing());

    }
}
