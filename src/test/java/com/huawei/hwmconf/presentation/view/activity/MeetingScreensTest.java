/*
 * End-to-end Robolectric tests of the in-meeting screens. Each test signs in or joins a meeting
 * through the SDK, opens a screen from the toolbar, the more menu, a settings row or a participant
 * row, and acts on it. It then checks the screen and what ConfEngine recorded or reports. Helpers
 * find views by the text they show: hasText walks a view tree, dialogItem binds each row of the
 * latest menu dialog, and rowOf scrolls a RecyclerView position by position. Engine effects are
 * read through callsSince, which ignores calls made before an action. Most results arrive
 * asynchronously, so tests poll with waitFor before asserting.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.contact.AddContactActivity;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.login.api.NetworkDetectionApi;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl.NetworkDetectionResultSet;
import com.huawei.hwmbiz.login.model.NetworkDetectionState;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import engine.ConfEngine;
import engine.ImServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-meeting screens open from their entries in a meeting joined through the SDK's public
 * join call (the engine stand-in answers), and their choices reach the SDK.
 */
public class MeetingScreensTest extends MeetingTestBase {

    private InMeetingActivity joinMeeting(boolean cameraOn) {
        // The nickname "Tester" is the name later tests look for in the participants list.
        return joinMeeting("960000778", "Tester", cameraOn);
    }

    private static View toolbarButton(InMeetingActivity meeting, int id) {
        // The lookup is limited to the conf_toolbar container, so a view with the same id
        // elsewhere on the screen is never returned. An absent button fails the test here rather
        // than later as a null.
        View button = meeting.findViewById(R.id.conf_toolbar).findViewById(id);
        assertNotNull(button);
        return button;
    }

    /** Opens the meeting's more menu and taps the item that shows the given text. */
    private static void tapMoreItem(InMeetingActivity meeting, int textRes) {
        // Every text seen during the search is collected, so the failure message lists what the
        // menu actually showed.
        StringBuilder shown = new StringBuilder();
        View item = moreItem(meeting, meeting.getString(textRes), shown);
        if (item == null) {
            throw new AssertionError(meeting.getString(textRes) + " not in the more menu: " + shown);
        }
        item.performClick();
        // The click's effects are let run before the caller looks for the screen the item started.
        settle();
    }

    /** Opens the meeting's more menu; the row that shows the text, or null. */
    private static View moreItem(InMeetingActivity meeting, String text, StringBuilder shown) {
        // Each call opens the menu again. Tests that reopen it first idle the main looper for two
        // seconds, because the more button accepts only one tap a second.
        toolbarButton(meeting, R.id.hwmconf_inmeeting_more_btn).performClick();
        settle();
        return dialogItem(text, shown);
    }

    /** The row of the menu dialog on top that shows the text, or null. */
    private static View dialogItem(String text, StringBuilder shown) {
        // Only the newest dialog is searched, so the menu or action list must be the last dialog
        // shown when this runs.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        RecyclerView list = menu.findViewById(R.id.hwmconf_popupdialog_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rows are created and bound straight from the adapter instead of read from the laid-out
        // list, so items the list never laid out are still checked. Clicking the returned row runs
        // the listeners binding set on it.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (hasText(row.itemView, text, shown)) {
                return row.itemView;
            }
        }
        return null;
    }

    /**
     * Depth-first over the view tree. Each TextView reached is appended to shown with a ';' after
     * it, in tree order. The search stops at the first TextView whose whole text equals the wanted
     * text; a partial match does not count. Leaves that are not TextViews give false.
     */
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
        // Example: with 12 calls recorded before an action and 15 now, callsSince(12) returns the
        // last 3. The before value must not exceed the current size.
        List<String> calls = ConfEngine.calls();
        return calls.subList(before, calls.size());
    }

    @Test
    public void settingsOpenFromTheMoreMenuAndTheirSwitchReachesTheEngine() {
        // the device's own settings (howling detection) are kept per signed-in user
        assertNull(login("station05").failCode);
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        ConfSettingActivity setting = open(ConfSettingActivity.class, nextStarted(meeting));

        ConfSettingSwitch howling = setting.findViewById(R.id.hwmconf_confsetting_whistle_detection);
        assertNotNull(howling);
        // the row goes live once the stored setting has loaded
        waitFor(() -> hasCheckedListener(howling));
        // The state is read only after loading, so the test works whether the stored setting
        // starts on or off.
        boolean wasOn = howling.isChecked();
        int before = ConfEngine.calls().size();
        // The switch is put in the pressed state, as during a real tap, before the click; every
        // switch these tests flip gets the same pair of calls.
        howling.setPressed(true);
        howling.performClick();
        waitFor(() -> callsSince(before).contains("IHwmDeviceMgr.enableHowlingDetection"));
        // If the enable call is missing, the message lists every call made since the click.
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmDeviceMgr.enableHowlingDetection"));
        // Besides reaching the engine, the switch itself must show the opposite of its state
        // before the click.
        assertEquals(!wasOn, howling.isChecked());
    }

    /**
     * Reads CompoundButton's private listener field by reflection to tell whether the settings
     * screen has wired the row yet. If the platform class lacks the field, the result is an
     * IllegalStateException rather than a quiet false.
     */
    private static boolean hasCheckedListener(CompoundButton button) {
        try {
            Field listener = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            listener.setAccessible(true);
            return listener.get(button) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void speakerButtonSwitchesTheAudioRoute() {
        InMeetingActivity meeting = joinMeeting(false);
        View speaker = toolbarButton(meeting, R.id.hwmconf_inmeeting_speaker_btn);
        // The route is read from the SDK before and after the tap, so the test holds whichever
        // route the meeting started on.
        AudioRouteType before = NativeSDK.getDeviceMgrApi().getAudioRoute();
        speaker.performClick();
        settle();
        AudioRouteType after = NativeSDK.getDeviceMgrApi().getAudioRoute();
        assertNotEquals(before, after);
        // the button names the route the audio now takes
        String shown = meeting.getString(after == AudioRouteType.AUDIO_ROUTE_SPEAK
                ? com.huawei.cloudlink.permission.R.string.hwmconf_speaker
                : com.huawei.cloudlink.permission.R.string.hwmconf_earpiece);
        // The route name may sit anywhere under the button; the throwaway buffer is unused because
        // no failure message needs it.
        assertTrue(hasText(speaker, shown, new StringBuilder()));
    }

    @Test
    public void virtualBackgroundPicturesDownloadAndOpenFromTheMoreMenuAndAChoiceReachesTheEngine() {
        // the SDK downloads the model and pictures the server's configuration names at sign-in,
        // here once the sign-in's HTTPS trust has reached the HTTP client on the main thread
        DynamicModelManager.getInstance().pause();
        HWMBizSdk.getBizSdkConfig().setResourceDynamicDownload(true);
        // The finally block turns dynamic download off again even if sign-in fails, so the flag on
        // the shared SDK config does not carry into other tests.
        try {
            assertNull(login("link02").failCode);
        } finally {
            HWMBizSdk.getBizSdkConfig().setResourceDynamicDownload(false);
        }
        DynamicModelManager.getInstance().resume();
        // The wait ends only once both the picture technology.jpg and the file model.bin exist in
        // the virtual background model path.
        File pictures = new File(DynamicModelManager.getVirtualBackgroundModelPath());
        waitFor(() -> new File(pictures, "technology.jpg").isFile() && new File(pictures, "model.bin").isFile());
        InMeetingActivity meeting = joinMeeting(true);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_virtual_background);
        VirtualBackgroundActivity screen = open(VirtualBackgroundActivity.class, nextStarted(meeting));

        RecyclerView choices = screen.findViewById(R.id.hwmconf_virtual_recycle_view);
        // The list is laid out by hand at 1600x200 so that its first six tiles become child views,
        // which the loop below reaches by index.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1600, 200);
        // no background, blur, then the four pictures, each its own
        List<Integer> colours = new ArrayList<>();
        // Children 2 to 5 are the four pictures; the centre pixel of each one is sampled.
        for (int i = 2; i < 6; i++) {
            ImageView tile = choices.getChildAt(i).findViewById(R.id.virtual_item_image_one);
            Bitmap picture = ((BitmapDrawable) tile.getDrawable()).getBitmap();
            colours.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        // Four distinct colours in a set means no two tiles show the same picture.
        assertEquals(4, new HashSet<>(colours).size());
        int before = ConfEngine.calls().size();
        // Child 1 is the blur choice, per the order noted above; choosing it must reach the
        // engine's setVirtualBackground.
        choices.getChildAt(1).performClick();
        waitFor(() -> callsSince(before).contains("IHwmPrivateDeviceMgr.setVirtualBackground"));
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmPrivateDeviceMgr.setVirtualBackground"));
    }

    @Test
    public void languageChannelsOpenFromTheMoreMenuAndTheChosenChannelReachesTheEngine() {
        InMeetingActivity meeting = joinMeeting(false);
        // English and French channels are opened before the menu is tapped; without them the more
        // menu offers no interpretation item.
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
            // The French channel's row is found by its localized name. The loop does not stop at a
            // match, so the last matching row is the one kept.
            if (hasText(channels.getChildAt(i), "法语", shown)) {
                french = channels.getChildAt(i);
            }
        }
        assertNotNull(shown.toString(), french);
        french.performClick();
        settle();
        // The engine must now be listening on the French channel's type code.
        assertEquals("SUPPORT_LANGUAGE_TYPE_FR", ConfEngine.listenChannel());
    }

    /** The settings row of that kind that shows the text. */
    private static View settingRow(ConfSettingActivity setting, int rowId, int textRes) {
        // Every touchable view of the window is checked. The id and the shown text must both
        // match, so a row with the same id but other text is skipped. If several rows match, the
        // last one wins; none fails the test.
        View row = null;
        StringBuilder shown = new StringBuilder();
        for (View touchable : setting.getWindow().getDecorView().getTouchables()) {
            if (touchable.getId() == rowId && hasText(touchable, setting.getString(textRes), shown)) {
                row = touchable;
            }
        }
        assertNotNull(shown.toString(), row);
        return row;
    }

    @Test
    public void videoMeetingSettingsShowTheirRowsAndTheCameraDirectionRowOpensItsScreen() {
        InMeetingActivity meeting = joinMeeting(true);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        ConfSettingActivity setting = open(ConfSettingActivity.class, nextStarted(meeting));

        assertNotNull(setting.findViewById(R.id.hwmconf_confsetting_whistle_detection));
        // Only confirms the network check row is present; settingRow fails the test when it is
        // not.
        settingRow(setting, R.id.conf_setting_route, com.huawei.cloudlink.permission.R.string.hwmconf_network_check);
        // with the camera on, the camera's direction is set from here
        setting.findViewById(R.id.conf_setting_route_with_text).performClick();
        settle();
        // Takes the activity the settings screen started; the camera direction screen must stay
        // open rather than finish at once.
        CameraDirectionActivity direction = open(CameraDirectionActivity.class, nextStarted(setting));
        assertFalse(direction.isFinishing());
    }

    @Test
    public void networkDetectionOpensFromTheSettingsAndShowsTheEngineResult() {
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        ConfSettingActivity setting = open(ConfSettingActivity.class, nextStarted(meeting));
        settingRow(setting, R.id.conf_setting_route, com.huawei.cloudlink.permission.R.string.hwmconf_network_check)
                .performClick();
        settle();
        NetworkDetectionActivity screen = open(NetworkDetectionActivity.class, nextStarted(setting));

        int before = ConfEngine.calls().size();
        // Detection finishes asynchronously; the complete container turning visible marks the end
        // of the run.
        screen.findViewById(R.id.hwmconf_networkdetection_detect_start).performClick();
        View complete = screen.findViewById(R.id.network_detection_complete_container);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        // netDetect must be among the calls made since the start tap. With the engine's answer,
        // both the overall status and the server line then read normal.
        assertTrue(callsSince(before).toString(), callsSince(before).contains("IHwmPrivateUtils.netDetect"));
        TextView status = screen.findViewById(R.id.network_status_text);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_normal),
                status.getText().toString());
        TextView server = screen.findViewById(R.id.network_server_connection_status);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_normal),
                server.getText().toString());
    }

    @Test
    public void networkDetectionOpensFromTheVideoMeetingsMoreMenu() {
        InMeetingActivity meeting = joinMeeting(true);
        // In a video meeting the more menu offers the network check directly, without going
        // through the settings.
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_network_check);
        NetworkDetectionActivity screen = open(NetworkDetectionActivity.class, nextStarted(meeting));
        assertNotNull(screen.findViewById(R.id.hwmconf_networkdetection_detect_start));
    }

    @Test
    public void interpretationIsOfferedOnlyOnceTheOrganiserOpensIt() {
        InMeetingActivity meeting = joinMeeting(false);
        String interpret = meeting.getString(com.huawei.cloudlink.permission.R.string.hwmconf_Interpret);
        StringBuilder shown = new StringBuilder();
        // Before interpretation is opened, the menu has no interpretation item. The open menu is
        // dismissed so that the next search reads a freshly opened one.
        assertEquals(null, moreItem(meeting, interpret, shown));
        ShadowDialog.getLatestDialog().dismiss();
        ConfEngine.openInterpretation("SUPPORT_LANGUAGE_TYPE_EN", "English", "EN");
        // the more button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // The first search's buffer serves as the failure message, listing the items shown when
        // the entry was absent.
        assertNotNull(shown.toString(), moreItem(meeting, interpret, new StringBuilder()));
    }

    @Test
    public void networkDetectionWithoutANetworkShowsItAbnormalWithoutAskingTheEngine() {
        InMeetingActivity meeting = joinMeeting(false);
        // Clearing the active network info through the connectivity shadow makes the device look
        // offline for the rest of this test.
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The detection screen is opened through its route link rather than a menu; the started
        // activity is taken from the meeting screen.
        Router.openUrl("cloudlink://hwmeeting/networkdetection");
        NetworkDetectionActivity screen = open(NetworkDetectionActivity.class, nextStarted(meeting));

        screen.findViewById(R.id.hwmconf_networkdetection_detect_start).performClick();
        View complete = screen.findViewById(R.id.network_detection_complete_container);
        waitFor(() -> complete.getVisibility() == View.VISIBLE);
        // The whole call log is searched, not just the calls since the tap: with no network,
        // netDetect must never be called at all.
        assertTrue(ConfEngine.calls().toString(), !ConfEngine.calls().contains("IHwmPrivateUtils.netDetect"));
        TextView status = screen.findViewById(R.id.network_status_text);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_abnormal),
                status.getText().toString());
        TextView internet = screen.findViewById(R.id.network_internet_connection_status);
        assertEquals(screen.getString(com.huawei.cloudlink.permission.R.string.hwmconf_net_abnormal),
                internet.getText().toString());
    }

    /**
     * The detection started again as the first run's last stage comes in, before that run's end is
     * handled (the screen rebuilt while it checks): the new run reports its own three stages, once.
     */
    @Test
    public void networkDetectionStartedAgainWhileOneRunsReportsTheNewRunsStages() throws InterruptedException {
        NetworkDetectionApi detection = NetworkDetectionApiImpl.getInstance(mApp);
        List<NetworkDetectionResultSet> first = new ArrayList<>();
        List<NetworkDetectionResultSet> second = new ArrayList<>();
        // Recorded before starting, so the polling loop below looks only at calls made by this
        // detection run.
        int before = ConfEngine.calls().size();
        detection.startDetecting(1, "", reportInto(first));
        // the stages come on the main thread, which has not run yet: the first run's listener is added
        for (int i = 0; i < 750 && !callsSince(before).contains("IHwmPrivateUtils.netDetect"); i++) {
            Thread.sleep(20);
        }
        // When the first run reports its firewall stage, this callback cancels that run, starts a
        // second run that reports into second, and removes itself so it acts only once.
        PrivateUtilsNotifyCallback again = new PrivateUtilsNotifyCallback() {
            @Override
            public void onNetDetectInfoNotify(UtilsNetDetectResult info) {
                if (info.getCurrentState() == NetworkDetectionState.FIREWALL_DETECTION.getCode()) {
                    detection.cancelDetecting();
                    detection.startDetecting(1, "", reportInto(second));
                    PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(this);
                }
            }
        };
        // Removed again in the finally block too, so a callback that never fired does not stay
        // registered for later tests.
        PrivateNativeSDK.getPrivateUtilsApi().addPrivateUtilsNotifyCallback(again);
        try {
            // The test waits for the second run's report, then lets any late report from either
            // run arrive before the counts are checked.
            waitFor(() -> !second.isEmpty());
            settle();
        } finally {
            PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(again);
        }
        // The cancelled first run reported nothing. The second reported exactly once, and that
        // report holds all three stage results.
        assertTrue(first.isEmpty());
        assertEquals(1, second.size());
        assertNotNull(second.get(0).getInternetDetectionResult());
        assertNotNull(second.get(0).getServerDetectionResult());
        assertNotNull(second.get(0).getFirewallDetectionResult());
    }

    /**
     * Successes add their result set and failures add null. A failed run therefore still counts in
     * the list size, but the later non-null checks would throw on it.
     */
    private static HwmCallback<NetworkDetectionResultSet> reportInto(List<NetworkDetectionResultSet> reported) {
        return new HwmCallback<NetworkDetectionResultSet>() {
            @Override
            public void onSuccess(NetworkDetectionResultSet resultSet) {
                reported.add(resultSet);
            }

            @Override
            public void onFailed(int errCode, String des) {
                reported.add(null);
            }
        };
    }

    /** The meeting's settings, opened from its more menu. */
    private ConfSettingActivity openSettings(InMeetingActivity meeting) {
        // the more button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each call starts a new settings screen from the meeting screen; the caller finishes the
        // old one when it needs a fresh read.
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        return open(ConfSettingActivity.class, nextStarted(meeting));
    }

    @Test
    public void hostsMeetingSettingsShowWhatWasSetWhenReopened() {
        InMeetingActivity meeting = hostedMeeting("host01");
        ConfSettingActivity setting = openSettings(meeting);
        // These three switches are turned off by the host, then expected to still be off when the
        // settings are reopened.
        int[] allowed = {R.id.hwmconf_confsetting_allow_rename, R.id.hwmconf_confsetting_allow_unmute,
                R.id.hwmconf_confsetting_allow_chat};
        // a new meeting allows them; the host turns each off
        for (int id : allowed) {
            ConfSettingSwitch allow = setting.findViewById(id);
            // Each switch must start checked; one that is already off fails the test before it is
            // flipped.
            assertTrue(allow.isChecked());
            allow.setPressed(true);
            allow.performClick();
            settle();
        }
        // 允许入会: 企业内用户
        String company = setting.getString(R.string.hwmconf_enterprise_user);
        ArrayList<View> found = new ArrayList<>();
        // The incoming-call row is found through its label text; the label's parent is the
        // clickable row that opens the choice popup.
        setting.getWindow().getDecorView().findViewsWithText(found,
                setting.getString(R.string.hwmconf_allow_incoming_call), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        settle();
        found.clear();
        // The choices appear in the most recent popup window, and the wanted one is found by the
        // enterprise-user text.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewsWithText(found, company,
                View.FIND_VIEWS_WITH_TEXT);
        View choice = found.get(0);
        // Walks up from the matched text to the nearest ancestor that has a click listener, since
        // the text view itself may not handle taps.
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        choice.performClick();
        settle();
        // The first settings screen is finished, so the reopened one must rebuild its state from
        // what the host set.
        setting.finish();

        ConfSettingActivity again = openSettings(meeting);
        for (int id : allowed) {
            assertFalse(((ConfSettingSwitch) again.findViewById(id)).isChecked());
        }
        found.clear();
        again.getWindow().getDecorView().findViewsWithText(found, company, View.FIND_VIEWS_WITH_TEXT);
        // On the reopened screen the enterprise-user text appears exactly once, showing the choice
        // was kept.
        assertEquals(1, found.size());
    }

    @Test
    public void attendeeRenamesItselfWhileTheHostAllowsIt() {
        ParticipantActivity participants = participantsListing(joinMeeting(false), "Tester");
        int rename = com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name;
        // The attendee renames itself from its own row while renaming is still allowed.
        tapRowItem(participants, "Tester", rename);
        enterNewName("Tester Two");
        waitFor(() -> participantRow(participants, "Tester Two") != null);
        assertNotNull(participantRow(participants, "Tester Two"));

        // the host forbids renaming (as the server reports it): 改名 is refused
        ConfEngine.hostSets("allowAttendeeRename", false);
        settle();
        tapRowItem(participants, "Tester Two", rename);
        // The refusal is read from the last toast shown: its toast_text view must hold the
        // not-allowed message.
        List<Toast> toasts = shadowOf(mApp).getShownToasts();
        assertEquals(participants.getString(R.string.hwmconf_not_allow_participant_rename), ((TextView) toasts
                .get(toasts.size() - 1).getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void participantsScreenRebuiltAfterARotationShowsOneList() {
        InMeetingActivity meeting = joinMeeting(false);
        toolbarButton(meeting, R.id.hwmconf_inmeeting_participants_btn).performClick();
        // The participants screen is built through an ActivityController rather than open(), so
        // the test can recreate it like a rotation.
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        ActivityController<ParticipantActivity> screen =
                Robolectric.buildActivity(ParticipantActivity.class, nextStarted(meeting)).setup();
        settle();
        // the system rebuilds the screen and restores its list into the container
        screen.recreate();
        settle();
        // Only GuestFragment instances are counted. If the rebuilt screen added a new list on top
        // of the restored one, the count would be 2.
        long lists = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof GuestFragment).count();
        // The controller's activity is torn down before the assertion, so it is destroyed even
        // when the count is wrong.
        screen.pause().stop().destroy();
        assertEquals(1, lists);
    }

    @Test
    public void lockingTheMeetingShowsTheLockMarkOnTheMeetingScreen() {
        InMeetingActivity meeting = hostedMeeting("host02");
        // the meeting screen marks it in its top bar, beside the signal
        View mark = toolbarButton(meeting, R.id.conf_lock_image);
        // The lock mark is hidden before the meeting is locked.
        assertFalse(mark.isShown());
        ConfSettingActivity setting = openSettings(meeting);
        ConfSettingSwitch lock = setting.findViewById(R.id.hwmconf_confsetting_lock_meeting);
        lock.setPressed(true);
        lock.performClick();
        // The mark was looked up on the meeting screen before the settings opened; the wait ends
        // once it is shown there.
        waitFor(mark::isShown);
        // the meeting screen the user goes back to shows it
        setting.onBackPressed();
        // The screen the back press returns to must show the mark at a laid-out, non-zero size,
        // not merely have it flagged visible.
        View shown = toolbarButton(open(InMeetingActivity.class, nextStarted(setting)), R.id.conf_lock_image);
        assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
    }

    @Test
    public void hostGivingUpTheRoleSeesOneSettingsPageWithoutTheHostsRows() {
        ConfSettingActivity setting = openSettings(hostedMeeting("host02"));
        ViewGroup page = setting.findViewById(R.id.conf_setting_page);
        assertNotNull(page.findViewById(R.id.hwmconf_confsetting_lock_meeting));
        // The host role is released through the SDK with a null callback; the settings page must
        // drop the host-only rows in place.
        NativeSDK.getConfCtrlApi().releaseHostRole(null);
        waitFor(() -> page.findViewById(R.id.hwmconf_confsetting_lock_meeting) == null);
        assertEquals(ConfRole.ROLE_ATTENDEE, NativeSDK.getConfStateApi().getSelfRole());
        // A single child under the settings page means the page was rebuilt in place, not a second
        // page added beside the first.
        assertEquals(1, page.getChildCount());
        assertNull(page.findViewById(R.id.hwmconf_confsetting_lock_meeting));
    }

    @Test
    public void navigationBarBackOfTheSettingsAndTheParticipantsPagesShowsTheMeetingScreenAgain() {
        ConfSettingActivity setting = openSettings(joinMeeting(false));
        // The navigation bar's back returns to the meeting screen, from which the participants
        // screen is opened next.
        setting.findViewById(R.id.navigation_back).performClick();
        settle();
        ParticipantActivity participants = participantsListing(open(InMeetingActivity.class, nextStarted(setting)),
                "Tester");
        participants.findViewById(R.id.navigation_back).performClick();
        settle();
        assertFalse(open(InMeetingActivity.class, nextStarted(participants)).isFinishing());
        // After both back presses the meeting is still going.
        assertTrue(ConfEngine.isInConf());
    }

    /** The screen of a meeting this user created (and hosts). */
    private InMeetingActivity hostedMeeting(String account) {
        return open(InMeetingActivity.class, createMeeting(account));
    }

    /** Creates a meeting that this user hosts; the Intent of the meeting screen the SDK starts. */
    private Intent createMeeting(String account) {
        return createMeeting(account, ConfType.CONF_AUDIO);
    }

    private Intent createMeeting(String account, ConfType type) {
        // Signs in first; a sign-in failure fails the test here, before any meeting is created.
        assertNull(login(account).failCode);
        Result<ConfInfo> created = new Result<>();
        // Creates the meeting with the mic on and the camera off.
        api().createConf(new CreateConfParam().setSubject("Briefing").setConfType(type).setMicOn(true)
                .setCameraOn(false), created);
        // Waits for both the create callback and an activity started from mHost. The intent is
        // returned unopened, so a caller can change the meeting before its screen starts.
        waitFor(() -> created.done && shadowOf(mHost).peekNextStartedActivity() != null);
        return nextStarted(mHost);
    }

    /** In a meeting this user created (and hosts), with Alice in it, the participants screen. */
    private ParticipantActivity hostWithAlice(String account) {
        InMeetingActivity meeting = hostedMeeting(account);
        // Alice joins remotely before the participants screen opens; participantsListing waits
        // until her row shows.
        ConfEngine.remoteJoin("Alice");
        return participantsListing(meeting, "Alice");
    }

    private static String description(ParticipantActivity participants, String name) {
        return ((TextView) participantRow(participants, name).findViewById(R.id.participant_description)).getText()
                .toString();
    }

    private static int handShown(ParticipantActivity participants, String name) {
        // Visibility of the raised-hand icon in that party's row; throws a NullPointerException
        // when no row shows the name.
        return participantRow(participants, name).findViewById(R.id.participant_state_img_handup).getVisibility();
    }

    @Test
    public void raisedHandShowsInTheMoreMenuAndTheParticipantsListUntilPutDown() {
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_handup);
        // Waits until the SDK reports the user's own hand as raised.
        waitFor(() -> NativeSDK.getConfStateApi().getSelfHandup());
        // the more button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        StringBuilder shown = new StringBuilder();
        // With the hand up, the more menu offers putting it down instead of raising it.
        assertNotNull(shown.toString(), moreItem(meeting,
                meeting.getString(com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down), shown));
        ShadowDialog.getLatestDialog().dismiss();
        toolbarButton(meeting, R.id.hwmconf_inmeeting_participants_btn).performClick();
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        ParticipantActivity participants = open(ParticipantActivity.class, nextStarted(meeting));
        waitFor(() -> participantRow(participants, "Tester") != null);
        assertEquals(View.VISIBLE, handShown(participants, "Tester"));
        View putDown = participants.findViewById(R.id.hwmconf_participant_bottom_hands_down);
        // The participants screen's bottom put-down button is shown while the user's own hand is
        // up.
        assertEquals(View.VISIBLE, putDown.getVisibility());
        putDown.performClick();
        waitFor(() -> handShown(participants, "Tester") == View.GONE);
        assertEquals(View.GONE, handShown(participants, "Tester"));
        // Putting the hand down must clear both the row's icon and the SDK's own hand state.
        assertFalse(NativeSDK.getConfStateApi().getSelfHandup());
    }

    @Test
    public void hostSeesItsOwnRowPutsDownAnAttendeesRaisedHandFromItsRowAndGivesUpTheHostRole() {
        ParticipantActivity participants = hostWithAlice("host03");
        View own = participantRow(participants, "Host 03");
        assertNotNull(own);
        // The host's own row carries no external label.
        assertEquals(View.GONE, own.findViewById(R.id.participant_external).getVisibility());
        View request = participants.findViewById(R.id.hwmconf_participant_apply_chair);
        // While the user hosts, the request-host button is not visible.
        assertNotEquals(View.VISIBLE, request.getVisibility());
        ConfEngine.remoteHandsUp("Alice");
        waitFor(() -> handShown(participants, "Alice") == View.VISIBLE);
        assertEquals(View.VISIBLE, handShown(participants, "Alice"));
        // Alice's row neither leaves nor ends the meeting; its 手放下 puts her hand down
        participantRow(participants, "Alice").performClick();
        settle();
        StringBuilder shown = new StringBuilder();
        // The same buffer gathers the texts of the action dialog opened from Alice's row; it has
        // no leave or end meeting item.
        assertNull(shown.toString(), dialogItem(participants.getString(R.string.hwmconf_pop_item_leave_conf), shown));
        assertNull(shown.toString(), dialogItem(participants.getString(R.string.hwmconf_pop_item_end_conf), shown));
        // A missing put-down item would make this call throw a NullPointerException, failing the
        // test.
        dialogItem(participants.getString(R.string.hwmconf_put_hands_down), shown).performClick();
        waitFor(() -> handShown(participants, "Alice") == View.GONE);
        assertEquals(View.GONE, handShown(participants, "Alice"));
        // the own row's 释放主持人, confirmed: the row no longer reads 主持人 and 申请主持人 is offered
        String host = participants.getString(R.string.hwmconf_is_chairman);
        assertTrue(description(participants, "Host 03").contains(host));
        tapRowItem(participants, "Host 03", R.string.hwmconf_release_chairman);
        // The last button of the confirmation dialog is taken as the one that confirms giving up
        // the role.
        List<Button> buttons = ((BaseDialog) ShadowDialog.getLatestDialog()).getButtons();
        buttons.get(buttons.size() - 1).performClick();
        // Once the role is gone, the request-host button becomes visible and the own row drops the
        // host label.
        waitFor(() -> request.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, request.getVisibility());
        assertFalse(description(participants, "Host 03").contains(host));
        // a webinar's host has its own participants screen, which asks for the audience size
        Router.openUrl("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
        assertFalse(open(WebinarParticipantActivity.class, nextStarted(participants)).isFinishing());
    }

    @Test
    public void hostOpeningTheMeetingScreenSeesTheHandAlreadyUp() {
        // The meeting is created, but its screen opens only after Alice has joined and raised her
        // hand, so the screen starts with the hand already up.
        Intent started = createMeeting("host02");
        ConfEngine.remoteJoin("Alice");
        ConfEngine.remoteHandsUp("Alice");
        settle();
        InMeetingActivity meeting = open(InMeetingActivity.class, started);
        TextView tip = meeting.findViewById(R.id.bottom_tips).findViewById(R.id.conf_tips_text);
        // The bottom tip shows just the name of the party whose hand is up.
        waitFor(() -> "Alice".contentEquals(tip.getText()));
        assertEquals("Alice", tip.getText().toString());
    }

    @Test
    public void attendeeOfAMeetingWithNoHostBecomesHostOnlyWithTheHostPassword() {
        // host01 books the meeting; an attendee joins it with its guest password, nobody hosts it
        assertNull(login("host01").failCode);
        Result<ConfInfo> booked = new Result<>();
        // Starts 600 seconds (ten minutes) ahead, since the start time is in seconds, and carries
        // a guest password. The booker then signs out, so the join below goes in as a guest.
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Night shift").setDuration(30)
                .setStartTime(System.currentTimeMillis() / 1000 + 600).setConfType(MeetingType.CONF_AUDIO)
                .setGuestPwd("246810"), booked);
        waitFor(() -> booked.done);
        logout();
        Result<Void> joined = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId(booked.value.getConfId()).setNickname("Tester")
                .setPassword("246810").setMicOn(true), joined);
        waitFor(() -> joined.done && shadowOf(mHost).peekNextStartedActivity() != null);
        InMeetingActivity meeting = open(InMeetingActivity.class, nextStarted(mHost));
        ConfEngine.remoteJoin("Alice");
        ConfEngine.remoteHandsUp("Alice");
        toolbarButton(meeting, R.id.hwmconf_inmeeting_participants_btn).performClick();
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        ParticipantActivity participants = open(ParticipantActivity.class, nextStarted(meeting));
        waitFor(() -> participantRow(participants, "Alice") != null);
        // the list's 申请主持人 opens the host password dialog
        View request = participants.findViewById(R.id.hwmconf_participant_apply_chair);
        // With no host in the meeting, the guest is offered the request-host button.
        assertEquals(View.VISIBLE, request.getVisibility());
        request.performClick();
        settle();
        String hostPwd = booked.value.getConfChairPwd();
        // A wrong password that is sure to differ from the real host password: "000000", unless
        // that is the real one, in which case "111111".
        enterHostPassword("000000".equals(hostPwd) ? "111111" : "000000");
        // refused: the role stays; asked again on 确定
        ArrayList<View> again = new ArrayList<>();
        // Polls the newest dialog until it shows the request-failed text.
        waitFor(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(again,
                    participants.getString(R.string.hwmconf_request_chairman_fail_tip), View.FIND_VIEWS_WITH_TEXT);
            return !again.isEmpty();
        });
        assertFalse(again.isEmpty());
        // The wrong password leaves the role unchanged.
        assertEquals(ConfRole.ROLE_ATTENDEE, NativeSDK.getConfStateApi().getSelfRole());
        // Confirming the failure dialog opens the host password dialog again, and the correct
        // password goes into that new one.
        confirmDialog(participants);
        enterHostPassword(hostPwd);
        TextView own = participantRow(participants, "Tester").findViewById(R.id.participant_description);
        waitFor(() -> own.getText().toString().contains(participants.getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman)));
        // With the correct password the SDK reports the host role and the own row gains the host
        // label.
        assertEquals(ConfRole.ROLE_HOST, NativeSDK.getConfStateApi().getSelfRole());
        assertTrue(own.getText().toString(), own.getText().toString().contains(
                participants.getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman)));
        // the host now sees the hand Alice raised before
        TextView tip = meeting.findViewById(R.id.bottom_tips).findViewById(R.id.conf_tips_text);
        // Only after becoming host does the user see, in the bottom tip, the hand Alice raised
        // earlier.
        waitFor(() -> "Alice".contentEquals(tip.getText()));
        assertEquals("Alice", tip.getText().toString());
    }

    /** Types the password into the host password dialog on top and confirms it. */
    private static void enterHostPassword(String password) {
        // The host password dialog must be the newest dialog when this runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_edit_text_layout)).setText(password);
        dialog.findViewById(R.id.hwmconf_participant_apply_chair_confirm).performClick();
        settle();
    }

    /** Types the name into the rename dialog on top and confirms it. */
    private static void enterNewName(String name) {
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_edit_text_layout)).setText(name);
        // Button 1 of the edit dialog is taken as its confirm button. No settle follows, so
        // callers wait for the rename to show.
        dialog.getButtons().get(1).performClick();
    }

    @Test
    public void participantsLabelOnlyPartiesOutsideTheOrganisationExternal() {
        ParticipantActivity participants = hostWithAlice("host01");
        // rest02 joins as a second remote party.
        ConfEngine.remoteJoin("rest02");
        // and one picked from the directory: 添加, 企业通讯录, their row, confirm
        participants.findViewById(R.id.hwmconf_participant_participants_add).performClick();
        waitFor(() -> shadowOf(participants).peekNextStartedActivity() != null);
        AddContactActivity add = open(AddContactActivity.class, nextStarted(participants));
        add.findViewById(R.id.hwmconf_contact_main_enterprise).performClick();
        RecyclerView people = add.findViewById(R.id.hwmconf_contact_add_enterprise_layout)
                .findViewById(R.id.hwmconf_contact_my_favourite_list);
        // Link 01 is picked from the enterprise favourites list once that list has loaded.
        waitFor(() -> rowOf(people, "Link 01") != null);
        rowOf(people, "Link 01").performClick();
        settle();
        add.findViewById(R.id.hwmconf_contact_add_selected_contact_confirm).performClick();
        waitFor(() -> participantRow(participants, "rest02") != null
                && participantRow(participants, "Link 01") != null);
        // The member who joined and the one picked from the directory show no external label; only
        // Alice does.
        for (String member : new String[] {"rest02", "Link 01"}) {
            assertEquals(member, View.GONE, participantRow(participants, member).findViewById(R.id.participant_external)
                    .getVisibility());
        }
        assertEquals(View.VISIBLE, participantRow(participants, "Alice").findViewById(R.id.participant_external)
                .getVisibility());
    }

    /** The participants list's row that shows the name, scrolled into view; null if none does. */
    private static View participantRow(ParticipantActivity participants, String name) {
        return rowOf(participants.findViewById(R.id.conf_participant_list), name);
    }

    /** The list's row that shows the name, scrolled into view; null if none does. */
    private static View rowOf(RecyclerView list, String name) {
        // Scrolls to each adapter position in turn and lays the list out again by hand at
        // 1024x600, so the row for that position is among the children. The first child showing
        // the name is returned at once. Null comes back once every position has been tried, which
        // includes an empty adapter.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1024, 600);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), name, new StringBuilder())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static boolean isMuted(JSONObject attendee) {
        // optBoolean gives false when isMute is absent, so an attendee record without the key
        // counts as unmuted.
        return attendee.optBoolean("isMute");
    }

    @Test
    public void hostUnmutesAnAttendeeAndTheParticipantsListFollows() {
        ParticipantActivity participants = hostWithAlice("host01");
        // Alice joins muted in the engine's records; the same record is checked again after the
        // host unmutes her.
        assertTrue(isMuted(ConfEngine.remoteAttendees().get(0)));
        tapRowItem(participants, "Alice", com.huawei.cloudlink.permission.R.string.hwmconf_unmute);
        waitFor(() -> "unMute".equals(micShown(participants, "Alice")));

        assertFalse(isMuted(ConfEngine.remoteAttendees().get(0)));
        assertEquals("unMute", micShown(participants, "Alice"));
    }

    @Test
    public void hostRenamesAnAttendeeAndTheParticipantsListFollows() {
        ParticipantActivity participants = hostWithAlice("host01");
        tapRowItem(participants, "Alice", com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name);
        enterNewName("Alice Wong");
        waitFor(() -> participantRow(participants, "Alice Wong") != null);
        assertNotNull(participantRow(participants, "Alice Wong"));
    }

    @Test
    public void hostRemovesAnAttendeeAndTheParticipantsListFollows() {
        ParticipantActivity participants = hostWithAlice("host02");
        tapRowItem(participants, "Alice", com.huawei.cloudlink.permission.R.string.hwmconf_remove_participant);
        // the confirmation asks first
        confirmDialog(participants);
        // Both the engine's list of remote attendees and the screen must lose Alice.
        waitFor(() -> ConfEngine.remoteAttendees().isEmpty() && participantRow(participants, "Alice") == null);

        assertTrue(ConfEngine.remoteAttendees().isEmpty());
        assertNull(participantRow(participants, "Alice"));
    }

    /** The mic state that party's row shows: "mute" or "unMute". */
    private static String micShown(ParticipantActivity participants, String name) {
        // String.valueOf turns a missing content description into the text "null", which matches
        // neither "mute" nor "unMute".
        return String.valueOf(participantRow(participants, name).findViewById(R.id.participant_state_img_mic)
                .getContentDescription());
    }

    /** Taps the button of the dialog on top that reads exactly 确定. */
    private static void confirmDialog(Context context) {
        tapDialogButton(context.getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str));
    }

    @Test
    public void hostUnmutesAllAndMutesAllAndEachOtherPartysRowFollows() {
        ParticipantActivity participants = hostWithAlice("host01");
        ConfEngine.remoteJoin("Bob");
        waitFor(() -> participantRow(participants, "Bob") != null);
        // the parties join muted: 取消全体静音 unmutes them, 全体静音 mutes them again
        participants.findViewById(R.id.hwmconf_participant_unmute_all).performClick();
        settle();
        // Mute all and unmute all each ask for confirmation before they act.
        confirmDialog(participants);
        waitFor(() -> "unMute".equals(micShown(participants, "Alice"))
                && "unMute".equals(micShown(participants, "Bob")));
        assertEquals("unMute", micShown(participants, "Alice"));
        assertEquals("unMute", micShown(participants, "Bob"));
        participants.findViewById(R.id.hwmconf_participant_mute_all).performClick();
        settle();
        confirmDialog(participants);
        waitFor(() -> "mute".equals(micShown(participants, "Alice")) && "mute".equals(micShown(participants, "Bob")));
        assertEquals("mute", micShown(participants, "Alice"));
        assertEquals("mute", micShown(participants, "Bob"));
        // Muting all leaves the host's own row unmuted.
        assertEquals("unMute", micShown(participants, "Host 01"));
    }

    /** The meeting's participants screen, opened from its toolbar, once it lists that party. */
    private ParticipantActivity participantsListing(InMeetingActivity meeting, String name) {
        toolbarButton(meeting, R.id.hwmconf_inmeeting_participants_btn).performClick();
        waitFor(() -> shadowOf(meeting).peekNextStartedActivity() != null);
        ParticipantActivity participants = open(ParticipantActivity.class, nextStarted(meeting));
        waitFor(() -> participantRow(participants, name) != null);
        return participants;
    }

    /** Taps the row of that party and the item of its actions that reads the text. */
    private static void tapRowItem(ParticipantActivity participants, String name, int textRes) {
        // A name that no row shows makes this throw a NullPointerException. Otherwise the row's
        // action dialog is searched and the matching item tapped.
        participantRow(participants, name).performClick();
        settle();
        StringBuilder shown = new StringBuilder();
        View item = dialogItem(participants.getString(textRes), shown);
        assertNotNull(shown.toString(), item);
        item.performClick();
        settle();
    }

    private static CharSequence cameraShown(ParticipantActivity participants, String name) {
        return participantRow(participants, name).findViewById(R.id.participant_state_img_camera)
                .getContentDescription();
    }

    @Test
    public void hostBroadcastsAJoinedPartyInAVideoMeetingAndCancelsIt() {
        // Unlike hostedMeeting, this meeting is created as a video meeting.
        InMeetingActivity meeting = open(InMeetingActivity.class, createMeeting("host01", ConfType.CONF_VIDEO));
        ConfEngine.remoteJoin("Alice");
        // 广播 and 取消广播 each close the participants screen; reopened, Alice's row shows the change
        ParticipantActivity before = participantsListing(meeting, "Alice");
        assertNotEquals("broadcast", cameraShown(before, "Alice"));
        tapRowItem(before, "Alice", com.huawei.cloudlink.permission.R.string.hwmconf_broadcast);
        // The broadcast action closes the participants screen; the wait ends when it is finishing.
        waitFor(before::isFinishing);
        ParticipantActivity broadcast = participantsListing(meeting, "Alice");
        assertEquals("broadcast", cameraShown(broadcast, "Alice"));
        tapRowItem(broadcast, "Alice", com.huawei.cloudlink.permission.R.string.hwmconf_stop_broadcast);
        waitFor(broadcast::isFinishing);
        // A third participants screen is opened to check that the broadcast mark is gone from
        // Alice's row.
        assertNotEquals("broadcast", cameraShown(participantsListing(meeting, "Alice"), "Alice"));
    }

    /** The texts the chat screen's list shows. */
    private static String chatShown(ConfMsgActivity chat) {
        // Each adapter row's view is built with no view to reuse. hasText gets "\n", which no text
        // equals, so every text is appended. Each text ends with ';', so an empty label shows as
        // ";;".
        ListView list = chat.findViewById(R.id.lvChatHistory);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            hasText(list.getAdapter().getView(i, null, list), "\n", shown);
        }
        return shown.toString();
    }

    /** The statuses of the messages the chat screen lists: sent (0102), sending, failed or received. */
    private static List<String> chatStatuses() {
        // Items with a null status are left out; the rest keep the order the chat manager holds
        // them in.
        return ImChatManager.getInstance().getData().stream().filter(item -> item.getStatus() != null)
                .map(ChatItemModel::getStatus).collect(Collectors.toList());
    }

    @Test
    public void chatOpensFromTheMoreMenuSendsMessagesAndShowsAnotherPartys() {
        // the meeting's chat signs in to the IM server with the user's login
        assertNull(login("station07").failCode);
        chatInMeeting(joinMeeting(false));
    }

    @Test
    public void chatOfAMeetingJoinedWithoutSigningInSendsAndShowsAnotherPartys() {
        // as the station joins: the chat signs in with the session the meeting gave the anonymous joiner
        chatInMeeting(joinMeeting(false));
    }

    /**
     * On a landscape screen the chat's input opens above the keyboard; the host forbids the chat
     * while the attendee types there, then allows it again: the typed text comes back.
     */
    @Test
    @Config(qualifiers = "w1024dp-h600dp-land")
    public void typedChatTextComesBackWhenTheHostAllowsTheChatAgain() {
        InMeetingActivity meeting = joinMeeting(false);
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_chat);
        ConfMsgActivity chat = open(ConfMsgActivity.class, nextStarted(meeting));
        chat.findViewById(R.id.et_txt_input).performClick();
        settle();
        // In landscape the text is typed into the popup's own et_txt_input, a separate view from
        // the one tapped on the chat screen.
        EditText input = shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.et_txt_input);
        input.setText("half a thought");
        ConfEngine.hostSets("muteChat", true);
        settle();
        // While the host forbids chat, the input is disabled.
        assertFalse(input.isEnabled());
        ConfEngine.hostSets("muteChat", false);
        settle();
        assertTrue(input.isEnabled());
        // Allowing chat again re-enables the input and keeps the text typed before.
        assertEquals("half a thought", input.getText().toString());
    }

    @Test
    public void chatOfTheHostDoesNotMarkAnotherPartyAsHost() {
        String shown = chatInMeeting(hostedMeeting("host03"));
        // Alice's name, no label (主持人), her line
        assertTrue(shown, shown.contains("Alice;;noted by Alice;"));
    }

    /**
     * Two messages sent from the meeting's chat show as sent, then one from another party shows;
     * the texts the chat screen shows.
     */
    private String chatInMeeting(InMeetingActivity meeting) {
        // Alice joins before the chat opens, so her later message comes from a party present in
        // the meeting.
        ConfEngine.remoteJoin("Alice");
        settle();
        tapMoreItem(meeting, com.huawei.cloudlink.permission.R.string.hwmconf_chat);
        ConfMsgActivity chat = open(ConfMsgActivity.class, nextStarted(meeting));

        EditText input = chat.findViewById(R.id.et_txt_input);
        input.setText("first note");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        // Each send is awaited until its message has the sent status, so the second message goes
        // out only after the first. The list must match exactly and in order.
        waitFor(() -> chatStatuses().equals(Arrays.asList("0102")));
        input.setText("second note");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        waitFor(() -> chatStatuses().equals(Arrays.asList("0102", "0102")));
        // Alice's message comes in through ImServer; the third status in the list belongs to her
        // message.
        ImServer.chatFrom("Alice", "noted by Alice");
        waitFor(() -> chatStatuses().equals(Arrays.asList("0102", "0102", "0201")));

        assertEquals(Arrays.asList("0102", "0102", "0201"), chatStatuses());
        String shown = chatShown(chat);
        // Each text is checked with its trailing ';' so that it matches a whole shown text, not
        // part of a longer one.
        assertTrue(shown, shown.contains("first note;") && shown.contains("second note;")
                && shown.contains("Alice;") && shown.contains("noted by Alice;"));
        return shown;
    }
}
