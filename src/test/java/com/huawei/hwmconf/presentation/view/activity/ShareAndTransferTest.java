package com.huawei.hwmconf.presentation.view.activity;

import static com.huawei.cloudlink.openapi.HWMSdkTest.login;
import static com.huawei.cloudlink.openapi.HWMSdkTest.logout;
import static com.huawei.cloudlink.openapi.HWMSdkTest.saveMyProfile;
import static com.huawei.cloudlink.openapi.HWMSdkTest.waitFor;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.HWMSdkTest.Result;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmmobileconfui.R;

import engine.ConfEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * In-meeting share and the host's hand-over of the host role on leaving, through the meeting
 * screens and the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class ShareAndTransferTest {
    private Application mApp;

    private Activity mHost;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process: its activity tracker goes on this test's Application too
        mApp.registerActivityLifecycleCallbacks(new ActivityTracker());
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ConfUI.setSupportTransferChairOnLeave(false);
        if (ConfEngine.isInConf()) {
            Result<Integer> left = new Result<>();
            HWMSdk.getOpenApi(mApp).leaveConf(left);
            waitFor(() -> left.done);
        }
        if (ConfEngine.isLoggedIn()) {
            logout();
        }
    }

    /** Signs in and creates a meeting, so this user is its host; returns the meeting screen. */
    private InMeetingActivity createMeeting(String account) {
        assertNull(login(account).failCode);
        saveMyProfile(account);
        Result<ConfInfo> created = new Result<>();
        HWMSdk.getOpenApi(mApp).createConf(new CreateConfParam().setSubject("Plan").setMicOn(true)
                .setCameraOn(false), created);
        waitFor(() -> created.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(created.failCode);
        Intent started = shadowOf(mHost).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), started.getComponent().getClassName());
        InMeetingActivity meeting = Robolectric.buildActivity(InMeetingActivity.class, started).setup().get();
        settle();
        return meeting;
    }

    /** Delivers what the engine has queued and runs the main looper. */
    private static void settle() {
        ConfEngine.drain();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item of the latest popup window that shows this text. */
    private static View popupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View found = find(popup.getContentView(), text);
        assertNotNull(text, found);
        // the row around the text takes the click
        return (View) found.getParent();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The button of the latest dialog that shows this text. */
    private static View dialogButton(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
    }

    private static String role(String name) {
        for (JSONObject attendee : ConfEngine.remoteAttendees()) {
            if (name.equals(attendee.optString("name"))) {
                return attendee.optString("role");
            }
        }
        return null;
    }

    @Test
    public void hostLeavingHandsTheHostRoleToThePickedAttendee() {
        ConfUI.setSupportTransferChairOnLeave(true);
        InMeetingActivity meeting = createMeeting("host01");
        ConfEngine.remoteJoin("Bob");
        settle();

        View leave = meeting.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_leave_btn);
        leave.performClick();
        settle();
        popupItem(mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item)).performClick();
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        Intent picker = shadowOf(meeting).getNextStartedActivity();
        assertEquals(TransferChairParticipantActivity.class.getName(), picker.getComponent().getClassName());
        TransferChairParticipantActivity transfer =
                Robolectric.buildActivity(TransferChairParticipantActivity.class, picker).setup().get();
        settle();
        RecyclerView list = transfer.findViewById(R.id.hwmconf_transfer_chair_participant_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        settle();
        dialogButton(mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str)).performClick();
        waitFor(() -> !ConfEngine.isInConf());

        assertEquals("ROLE_HOST", role("Bob"));
        List<String> calls = ConfEngine.calls();
        assertTrue(calls.lastIndexOf("IHwmConfCtrl.grantHostRole") < calls.lastIndexOf("IHwmConfCtrl.leaveConf"));
        assertFalse(ConfEngine.isInConf());
    }
}

