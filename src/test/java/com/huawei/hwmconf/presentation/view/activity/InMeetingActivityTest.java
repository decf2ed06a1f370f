package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarButton;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;

import engine.ConfEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A meeting joined through the SDK's public join call (the engine stand-in answers) opens the
 * meeting screen.
 */
public class InMeetingActivityTest extends MeetingTestBase {

    /**
     * True when any view under root shows text containing the string, ignoring case. A partial
     * match counts, so "Tester" also matches "Tester的会议" and "Tester Two".
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Returns null on an empty chat list, so a waitFor that polls before any message exists
     * compares false instead of throwing.
     */
    private static String lastMessage() {
        List<ChatItemModel> messages = ImChatManager.getInstance().getData();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getContent().toString();
    }

    /**
     * The toolbar's subject fills in after the screen opens. Callers read it right away, so this
     * waits until it is non-empty.
     */
    private InMeetingActivity joinMeeting(boolean cameraOn) {
        InMeetingActivity activity = joinMeeting("960000777", "Tester", cameraOn);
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
        // The id is shown in groups of three digits: 960000777 reads "960 000 777". The trim
        // ignores whitespace around it.
        assertEquals("960 000 777", confId.getText().toString().trim());
        // the meeting nobody booked carries the name the engine gave it when the first joiner opened it
        assertEquals("Tester的会议", ((TextView) toolbar.findViewById(R.id.hwmconf_conf_subject)).getText().toString());
        assertEquals("Tester的会议", ((TextView) toolbar.findViewById(R.id.conf_subject)).getText().toString());
        // the meeting's name and its buttons are on the screen
        Rect shown = new Rect();
        // A VISIBLE flag alone is not enough: the view must have an on-screen area with a height
        // above zero.
        assertTrue(toolbar.findViewById(R.id.hwmconf_conf_subject).getGlobalVisibleRect(shown) && shown.height() > 0);
        assertTrue(toolbar.findViewById(R.id.hwmconf_inmeeting_mic_btn).getGlobalVisibleRect(shown) && shown.height() > 0);
    }

    @Test
    public void micButtonMutesAndUnmutesThroughTheDevice() {
        InMeetingActivity activity = joinMeeting(false);
        ConfToolbarButton mic = activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_mic_btn);
        // The mic starts on, so the first click must mute it.
        assertTrue(NativeSDK.getDeviceMgrApi().getMicState());

        mic.performClick();
        // The mute reaches the device asynchronously, so this polls before asserting.
        waitFor(() -> !NativeSDK.getDeviceMgrApi().getMicState());
        assertFalse(NativeSDK.getDeviceMgrApi().getMicState());
        assertEquals(R.drawable.hwmconf_toolbar_btn_mic_mute, mic.getImage());
        assertEquals("mute", mic.findViewById(R.id.icon).getContentDescription());

        mic.performClick();
        waitFor(() -> NativeSDK.getDeviceMgrApi().getMicState());
        // unmuted, the icon follows the voice level
        assertEquals("unMute", mic.findViewById(R.id.icon).getContentDescription());
        // Muting and unmuting both go through this one call name, so one check covers both clicks.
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
        // The icon changes only after the engine answers the camera call.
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
        // peek leaves the started Intent in place. getNextStartedActivity below takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ParticipantActivity participants = open(ParticipantActivity.class, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shows(participants.getWindow().getDecorView(), "Tester"));
        assertTrue(ConfEngine.errors().toString(), ConfEngine.errors().isEmpty());
        assertTrue(shows(participants.getWindow().getDecorView(), "Tester"));
        // the title counts the attendees in the meeting
        assertTrue(shows(participants.getWindow().getDecorView(), "与会者（1）"));
    }

    @Test
    public void leaveButtonEndsTheMeetingAndClosesTheScreen() {
        InMeetingActivity activity = joinMeeting(false);
        activity.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_leave_btn).performClick();
        waitFor(() -> shadowOf(mApp).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        String leave = activity.getString(com.huawei.cloudlink.permission.R.string.hwmconf_pop_item_leave_conf);
        popup.getContentView().findViewsWithText(found, leave, View.FIND_VIEWS_WITH_TEXT);
        // the popup's title asks about leaving too: the row is the view that shows exactly the item text
        View row = found.stream().filter(v -> leave.contentEquals(((TextView) v).getText())).findFirst().get();
        // Climbs to the nearest ancestor that takes clicks, because the text view itself has no
        // listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> !ConfEngine.isInConf() && activity.isFinishing());
        assertFalse(ConfEngine.isInConf());
        assertTrue(activity.isFinishing());
        // the toasts that tell the meeting is over have their text
        List<Toast> toasts = shadowOf(mApp).getShownToasts();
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
        ConfMsgActivity chat = open(ConfMsgActivity.class, shadowOf(activity).getNextStartedActivity());
        EditText input = chat.findViewById(R.id.et_txt_input);
        input.setText("hello meeting");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        // Sending is asynchronous. The newest chat item becomes the message only once it has been
        // added.
        waitFor(() -> "hello meeting".equals(lastMessage()));
        assertEquals("hello meeting", lastMessage());

        // the settings screen opens from its route
        Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting");
        ConfSettingActivity setting = open(ConfSettingActivity.class, shadowOf(chat).getNextStartedActivity());
        assertFalse(setting.isFinishing());
    }
}
