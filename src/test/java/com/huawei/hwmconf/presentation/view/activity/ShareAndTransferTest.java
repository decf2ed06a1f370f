/*
 * Drives the meeting screens that MeetingTestBase builds, checked through ConfEngine and
 * DataConfServer, to test screen sharing and the host's hand-over on leaving. The hand-over tests
 * sign in and create a meeting so the local user is host. They add remote attendees through
 * ConfEngine, then work the leave popup, the transfer list and the confirm dialog, each found by
 * its text. The share tests join by id, wait for the data conference component, register a capture
 * consent activity and bind the recorder service, then answer the activity requests the share
 * makes. The hand-over option is switched off after each test.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.ScreenRecorderService;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;

import engine.ConfEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import stub.media.DataConfServer;

import java.util.List;

/**
 * In-meeting share and the host's hand-over of the host role on leaving, through the meeting
 * screens and the engine stand-in.
 */
public class ShareAndTransferTest extends MeetingTestBase {
    @After
    public void stopOfferingTheHandOver() {
        ConfUI.setSupportTransferChairOnLeave(false);
    }

    /** Signs in and creates a meeting, so this user is its host; returns the meeting screen. */
    private InMeetingActivity createMeeting(String account) {
        // The login must succeed, because a meeting created while signed in makes this user its
        // host.
        assertNull(login(account).failCode);
        Result<ConfInfo> created = new Result<>();
        api().createConf(new CreateConfParam().setSubject("Plan").setMicOn(true)
                .setCameraOn(false), created);
        // The done flag alone is not enough: the meeting screen's Intent must also have been
        // started from the host screen.
        waitFor(() -> created.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(created.failCode);
        return open(InMeetingActivity.class, nextStarted(mHost));
    }

    /** The item of the latest popup window that shows this text. */
    private static View popupItem(String text) {
        // The latest popup window Robolectric recorded, which is the one the leave button opens.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View found = find(popup.getContentView(), text);
        assertNotNull(text, found);
        // the row around the text takes the click
        while (!found.hasOnClickListeners()) {
            // Climbs from the matched text to the nearest view with a click listener. A text view
            // that has its own listener is returned as it is.
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null if none under the view does.
     */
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
        // Unlike popupItem, this returns the matched view itself, so the text must sit on the
        // clickable button.
        return found;
    }

    /**
     * Returns the role string of the first remote attendee with this name in ConfEngine's list, or
     * null if no attendee has that name.
     */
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
        // A second attendee is needed: with the host alone the hand-over item is not offered, as
        // hostAloneIsNotOfferedTheHandOver checks.
        ConfEngine.remoteJoin("Bob");
        settle();

        View leave = meeting.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_leave_btn);
        leave.performClick();
        settle();
        // The item that sets a new host and then leaves, found by its localized text.
        popupItem(mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item)).performClick();
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        TransferChairParticipantActivity transfer =
                open(TransferChairParticipantActivity.class, shadowOf(meeting).getNextStartedActivity());
        RecyclerView list = transfer.findViewById(R.id.hwmconf_transfer_chair_participant_list);
        // Only Bob is listed; the host is not offered to itself.
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only on layout, so it is measured and laid out at
        // 480 by 800 before the first row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        settle();
        // Confirms the pick in the dialog, after which the host leaves.
        dialogButton(mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str)).performClick();
        waitFor(() -> !ConfEngine.isInConf());

        assertEquals("ROLE_HOST", role("Bob"));
        List<String> calls = ConfEngine.calls();
        // Both indices come from the engine's call log: the host role was granted before the leave
        // was sent.
        assertTrue(calls.lastIndexOf("IHwmConfCtrl.grantHostRole") < calls.lastIndexOf("IHwmConfCtrl.leaveConf"));
        assertFalse(ConfEngine.isInConf());
    }

    /** Joins a meeting by id; returns the meeting screen once its data conference is ready. */
    private InMeetingActivity joinMeeting() {
        InMeetingActivity meeting = joinMeeting("960000888", "Tester", false);
        // Sharing needs the data conference's component loaded, so the meeting is not ready until
        // this holds.
        waitFor(() -> DataConfManager.getIns().isAsComponentLoaded());
        // Each call pops one request started from the host screen. The loop empties them so they
        // are not mistaken for later ones.
        while (shadowOf(mHost).getNextStartedActivityForResult() != null) {
            // what was started before the meeting screen
        }
        return meeting;
    }

    @Test
    public void shareButtonSharesTheScreenAfterTheCaptureConsent() {
        // With overlays already allowed, the share goes straight to the capture consent instead of
        // the overlay settings, as it does in the last test.
        ShadowSettings.setCanDrawOverlays(true);
        InMeetingActivity meeting = joinMeeting();
        assertTrue(DataConfManager.getIns().isDataConfJoined());

        int before = ConfEngine.calls().size();
        // the device's screen-capture consent screen
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(((MediaProjectionManager) mApp
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent().getComponent());
        // the system binds the recorder service the share binds to
        ScreenRecorderService recorder = Robolectric.buildService(ScreenRecorderService.class).create().get();
        // Binding the recorder service hands back this instance's binder, as the system would
        // after starting it.
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(mApp, ScreenRecorderService.class), recorder.onBind(null));
        ViewGroup bar = meeting.findViewById(R.id.conf_toolbar).findViewById(R.id.bottom_bar);
        bar.findViewById(R.id.hwmconf_inmeeting_share_screen).performClick();
        settle();
        // The share asks for the capture consent for a result, and its request code must be the
        // one the screen handles.
        ShadowActivity.IntentForResult consent = shadowOf(meeting).getNextStartedActivityForResult();
        assertNotNull(consent);
        assertEquals(ConfShareUtil.REQUEST_MEDIA_PROJECTION, consent.requestCode);
        // Answers the request as if the user allowed capture; the empty Intent is the consent
        // data.
        shadowOf(meeting).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> ScreenShareManager.getInstance().isScreenSharing());
        assertTrue(ScreenShareManager.getInstance().isScreenSharing());
        assertTrue(DataConfServer.isLocalSharing());
        // the share manager is bound to the recorder service
        assertTrue(shadowOf(mApp).getBoundServiceConnections().stream()
                .anyMatch(c -> c.getClass().getName().startsWith(ScreenShareManager.class.getName())));
    }

    /** The car's meeting screen starts the share once the capture consent is given, as the phone's does. */
    @Test
    public void carMeetingScreenSharesTheScreenAfterTheCaptureConsent() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent started = join("960000888", "Tester", false);
        // The Intent the SDK started for the phone screen is retargeted to the car's screen, so
        // the car screen gets the same meeting extras.
        HiCarInMeetingActivity car = open(HiCarInMeetingActivity.class, started.setClass(mApp, HiCarInMeetingActivity.class));
        waitFor(() -> DataConfManager.getIns().isAsComponentLoaded());
        ScreenRecorderService recorder = Robolectric.buildService(ScreenRecorderService.class).create().get();
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(mApp, ScreenRecorderService.class), recorder.onBind(null));
        // the device's screen-capture consent answers the request the share makes
        car.onActivityResult(ConfShareUtil.REQUEST_MEDIA_PROJECTION, Activity.RESULT_OK, new Intent());
        waitFor(() -> ScreenShareManager.getInstance().isScreenSharing());
        assertTrue(ScreenShareManager.getInstance().isScreenSharing());
        assertTrue(DataConfServer.isLocalSharing());
    }

    @Test
    public void remotePartySharingShowsOnTheDataPage() {
        InMeetingActivity meeting = joinMeeting();
        // Alice joins and then shares; the meeting screen must switch to the data page on its own.
        ConfEngine.remoteJoin("Alice");
        ConfEngine.remoteShare("Alice");
        // Waits for both the page change and the watching status reaching RECV.
        waitFor(() -> meeting.getCurrentFragment() instanceof DataFragment
                && DataConfManager.getIns().getWatchShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
        assertTrue(meeting.getCurrentFragment() instanceof DataFragment);
        View page = meeting.getCurrentFragment().getView();
        TextView sharer = page.findViewById(R.id.data_conf_share_tip);
        assertEquals("Alice", sharer.getText().toString());
        assertEquals(View.VISIBLE, sharer.getVisibility());
        assertEquals(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV, DataConfManager.getIns().getWatchShareStatus());
    }

    @Test
    public void tapOnTheSmallWindowAfterTheDataPageIsClearedDoesNothing() {
        InMeetingActivity meeting = joinMeeting();
        ConfEngine.remoteJoin("Alice");
        ConfEngine.remoteShare("Alice");
        waitFor(() -> meeting.getCurrentFragment() instanceof DataFragment);
        DataFragment data = (DataFragment) meeting.getCurrentFragment();
        // The small local view on the data page, whose tap would switch the share window.
        View small = data.getView().findViewById(R.id.hwmconf_data_local_view_layout);
        // as the meeting ends, its pages drop their data while still on screen
        data.clearData();
        // A down and then an up at the same point and time make a tap for the view's own touch
        // handling.
        small.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        small.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        // No switch happened: after clearData the tap is ignored instead of acting on data that is
        // gone.
        assertFalse(ConfUIConfig.getInstance().isShareWindowSwitched());
    }

    @Test
    public void hostAloneIsNotOfferedTheHandOver() {
        ConfUI.setSupportTransferChairOnLeave(true);
        // A host with no one else in the meeting.
        InMeetingActivity meeting = createMeeting("host02");
        meeting.findViewById(R.id.conf_toolbar).findViewById(R.id.hwmconf_inmeeting_leave_btn).performClick();
        settle();
        View content = shadowOf(mApp).getLatestPopupWindow().getContentView();
        // The popup still opens with its leave-or-end item; only the hand-over item is missing.
        assertNotNull(find(content, mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_lang_native_leave_or_end_conf)));
        assertNull(find(content, mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_item)));
    }

    @Test
    public void pickedAttendeeWhoLeftKeepsTheHostInTheMeeting() {
        // The hand-over option is not switched on here, and the transfer screen is reached through
        // its route instead of the leave popup.
        InMeetingActivity meeting = createMeeting("host03");
        ConfEngine.remoteJoin("Bob");
        settle();
        // The route opens the transfer screen, started from the meeting screen, which is where the
        // next line reads it.
        Router.openUrl("cloudlink://hwmeeting/conf?action=transferchairparticipant");
        TransferChairParticipantActivity transfer =
                open(TransferChairParticipantActivity.class, shadowOf(meeting).getNextStartedActivity());
        RecyclerView list = transfer.findViewById(R.id.hwmconf_transfer_chair_participant_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        settle();
        // Bob leaves between the pick and the confirm, so the confirm names someone no longer
        // there.
        ConfEngine.remoteLeave("Bob");
        dialogButton(mApp.getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str)).performClick();
        // The list drops Bob, and the wait ends once it is empty.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(0, list.getAdapter().getItemCount());
        // The failed hand-over leaves everything as it was: still in the meeting, still host, and
        // the transfer screen still open.
        assertTrue(ConfEngine.isInConf());
        assertEquals(ConfRole.ROLE_HOST, NativeSDK.getConfStateApi().getSelfRole());
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void shareAsksForTheOverlayFirstAndARefusedCaptureSharesNothing() {
        InMeetingActivity meeting = joinMeeting();
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(((MediaProjectionManager) mApp
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent().getComponent());
        ViewGroup bar = meeting.findViewById(R.id.conf_toolbar).findViewById(R.id.bottom_bar);
        bar.findViewById(R.id.hwmconf_inmeeting_share_screen).performClick();
        settle();
        // Without the overlay permission, the share first opens the overlay settings with its own
        // request code.
        ShadowActivity.IntentForResult overlay = shadowOf(meeting).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_FLOAT_WINDOW_SHARE, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        // the user allows the overlay: the share goes on to the capture consent
        ShadowSettings.setCanDrawOverlays(true);
        // The result is RESULT_CANCELED, as the settings screen returns, yet the share goes on:
        // what counts is that overlays are now allowed.
        shadowOf(meeting).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        settle();
        ShadowActivity.IntentForResult consent = shadowOf(meeting).getNextStartedActivityForResult();
        assertEquals(ConfShareUtil.REQUEST_MEDIA_PROJECTION, consent.requestCode);

        // the user refuses the capture: nothing is shared
        shadowOf(meeting).receiveResult(consent.intent, Activity.RESULT_CANCELED, new Intent());
        settle();
        assertFalse(ScreenShareManager.getInstance().isScreenSharing());
        assertFalse(DataConfServer.isLocalSharing());
    }
}
