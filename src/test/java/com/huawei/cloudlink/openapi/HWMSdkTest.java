/*
 * Drives the meeting SDK's public calls end to end under Robolectric against in-process fakes:
 * ConfEngine logs engine calls and holds login, call and meeting state, ImServer stands in for the
 * meeting chat, and MeetingRestServer answers REST requests and keeps what it received. Each test
 * signs in or joins through inherited helpers such as login, logout, join and api, then polls with
 * waitFor until a callback's Result, an Rx subscriber's holder or a fake's state shows the step
 * finished, and asserts both what the SDK returned and what the fakes saw. Tests that change
 * process-wide settings, such as the chat strategy or the model download listener, reset them in
 * finally.
 */
package com.huawei.cloudlink.openapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.MeetingTestBase;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelInfo;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.NameUploadState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import engine.ConfEngine;
import engine.ImServer;

import meetingrest.DynamicModels;
import meetingrest.MeetingRestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The SDK sets itself up once per sandbox; the extra instrumented package gives this class a
// sandbox of its own, so the SDK here is the one SdkTestApplication started.
@Config(instrumentedPackages = "engine.")
public class HWMSdkTest extends MeetingTestBase {
    @Test
    public void initFromApplicationOnCreateRegistersWithTheEngine() {
        // Needs no step of its own: the capability call happened when the application started the
        // SDK, so it is already in the engine's call log.
        assertTrue(ConfEngine.calls().contains("IHwmConfMgr.setClientCapability"));
        assertTrue(ConfEngine.errors().isEmpty());
    }

    @Test
    public void joinByIdWithoutLoginSucceedsAndOpensTheMeeting() {
        // Result is handed to the SDK as the callback; done, value and failCode are read once
        // waitFor returns.
        Result<Void> result = new Result<>();
        api().joinConf(new PasswordJoinConfParam()
                .setConfId("987654321").setNickname("Station").setMicOn(true).setCameraOn(false)
                .setPassword(""), result);
        // The callback and the activity start are polled together, so the test does not depend on
        // which one comes first.
        waitFor(() -> result.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertTrue(result.done);
        assertNull(result.failCode);
        assertTrue(ConfEngine.calls().contains("IHwmConfMgr.joinConfAnonymouslyById"));
        Intent started = nextStarted(mHost);
        assertNotNull(started);
        assertEquals("com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void meetingIdThatIsNotAllDigitsIsRefused() {
        Result<Void> result = new Result<>();
        // The id contains letters, which the SDK rejects before reaching the engine.
        api().joinConf(new PasswordJoinConfParam().setConfId("98765abc").setNickname("Station"), result);
        // Nothing is expected to finish, so instead of waitFor the engine's queue is drained and
        // the main looper idled; any join the SDK had sent would then show in the call log.
        ConfEngine.drain();
        idle();
        assertFalse(ConfEngine.calls().contains("IHwmConfMgr.joinConfAnonymouslyById"));
        assertFalse(ConfEngine.calls().contains("IHwmConfMgr.joinConfById"));
        // A refused id never reaches the callback, so done stays false instead of failCode being
        // set.
        assertFalse(result.done);
    }

    @Test
    public void leaveConfReachesItsResultAndEndsTheMeeting() {
        Result<Void> joined = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId("123456789").setNickname("Station"), joined);
        // leaveConf is only tested once the engine reports the meeting joined, otherwise there
        // would be nothing to leave.
        waitFor(() -> joined.done && ConfEngine.isInConf());
        Result<Integer> left = new Result<>();
        api().leaveConf(left);
        waitFor(() -> left.done);
        assertNull(left.failCode);
        // A successful leave is reported with the value 0.
        assertEquals(Integer.valueOf(0), left.value);
        assertFalse(ConfEngine.isInConf());
    }

    @Test
    public void rawMessagesToAllReachTheOtherPartyAndTheOtherPartysReachTheStrategy() {
        // A CopyOnWriteArrayList, since the strategy may be called on a thread other than the
        // test's while waitFor reads the list.
        List<byte[]> received = new CopyOnWriteArrayList<>();
        // The strategy is a process-wide setting; the finally below sets it back to null so later
        // tests run without it.
        HWMBizSdk.getBizSdkConfig().setInMeetingChatStrategy(received::add);
        try {
            join("960000779", "Station", false);
            // Adds a second party to the fake meeting, whose received messages ImServer keeps by
            // name.
            ConfEngine.remoteJoin("Dora");
            // the meeting's chat group is reported as the joined channel once the chat has signed in
            waitFor(ImServer::isInMeetingChannel);
            byte[] hand = "hand up".getBytes(StandardCharsets.UTF_8);
            Result<Integer> sent = new Result<>();
            HWMBizSdk.getBizOpenApi().sendRawMessageToAll(hand, sent);
            waitFor(() -> sent.done);
            assertNull(sent.failCode);
            List<byte[]> doraGot = ImServer.rawReceivedBy("Dora");
            // Only the last message that party got is compared, so anything delivered earlier does
            // not matter.
            assertArrayEquals(hand, doraGot.get(doraGot.size() - 1));

            byte[] seen = "seen".getBytes(StandardCharsets.UTF_8);
            ImServer.rawFrom("Dora", seen);
            waitFor(() -> !received.isEmpty());
            // Exactly one message: the strategy gets the other party's message and not the one
            // this side sent.
            assertEquals(1, received.size());
            assertArrayEquals(seen, received.get(0));
        } finally {
            HWMBizSdk.getBizSdkConfig().setInMeetingChatStrategy(null);
        }
    }

    @Test
    public void loginRefusesAWrongPasswordThenSucceedsThroughTheLoggedInStateAndLogsOut() {
        Result<Object> wrong = new Result<>();
        // Result is passed as a HwmCancelableCallBack because login takes that type; the raw cast
        // drops the generic type.
        api().login(new LoginParam().setAccount("station01").setPassword("not-secret"), (HwmCancelableCallBack) wrong);
        waitFor(() -> wrong.done);
        // the server's "wrong account or password", as the SDK hands it to its callers
        assertEquals(Integer.valueOf(10006), wrong.failCode);
        assertFalse(ConfEngine.isLoggedIn());
        // The helper signs in with the fake server's right password for this account.
        Result<Object> login = login("station01");
        assertNull(login.failCode);
        assertNotNull(login.value);
        assertTrue(ConfEngine.isLoggedIn());
        Result<Void> logout = logout();
        assertNull(logout.failCode);
        assertFalse(ConfEngine.isLoggedIn());
    }

    /**
     * Builds a plain attendee whose account id is the name in lower case: a name ABC gives abc.
     */
    private static AttendeeModel attendee(String name, String number) {
        AttendeeModel attendee = new AttendeeModel();
        attendee.setName(name);
        attendee.setNumber(number);
        attendee.setAccountId(name.toLowerCase());
        attendee.setRole(ConfRole.ATTENDEE);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendee;
    }

    @Test
    public void createConfStartsTheMeetingAndCallsItsAttendees() {
        // right after signing in: the SDK reads the user's profile from the server to create it
        Result<Object> login = login("station03");
        // Seconds since the epoch, taken before creating so the server's start time can be checked
        // as not earlier.
        long before = System.currentTimeMillis() / 1000;
        Result<ConfInfo> created = new Result<>();
        api().createConf(new CreateConfParam().setSubject("Weekly").setMicOn(true).setCameraOn(false)
                .setAttendeeMembers(new ArrayList<>(Arrays.asList(attendee("Erin", "+8613800000011"),
                        attendee("Frank", "+8613800000012")))), created);
        waitFor(() -> created.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(created.failCode);
        assertTrue(ConfEngine.isInConf());
        Intent started = nextStarted(mHost);
        assertNotNull(started);
        assertEquals("com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                started.getComponent().getClassName());
        // the meeting lists this user and the two it calls in
        List<String> listed = new ArrayList<>();
        // Entries for other parties are written as name/state; the user's own entry has no state
        // appended, so the expected list starts with the signed-in user's display name alone.
        for (AttendeeInfo attendee : NativeSDK.getConfStateApi().getAttendeeList()) {
            listed.add(attendee.getName() + (attendee.getIsSelf() ? "" : "/" + attendee.getState()));
        }
        assertEquals(Arrays.asList("Station 03", "Erin/CONF_ATTENDEE_STATE_CALLING", "Frank/CONF_ATTENDEE_STATE_CALLING"),
                listed);
        // the server keeps the meeting: its detail answers
        Result<ConfDetailModel> detail = new Result<>();
        // The id comes from the ConfInfo the create callback delivered.
        HWMBizSdk.getBizOpenApi().getConfDetail(created.value.getConfId(), detail);
        waitFor(() -> detail.done);
        assertNull(detail.failCode);
        assertEquals("Weekly", detail.value.getConfSubject());
        // it runs from when it was created, for the length the server gives it
        assertTrue(detail.value.getStartTime() >= before);
        assertTrue(detail.value.getEndTime() > detail.value.getStartTime());
        // and lists it for its creator while it runs, from when it started
        List<ConfBaseInfo> mine = HWMBizSdk.getBizOpenApi().getConfList();
        assertEquals(1, mine.size());
        assertEquals("Weekly", mine.get(0).getConfSubject());
        // The listed start time is the same as the one the detail reports.
        assertEquals(detail.value.getStartTime(), mine.get(0).getStartTime());
    }

    @Test
    public void loginByAppIdReachesTheEngine() {
        Result<Object> login = new Result<>();
        // Sign-in by app id goes through the private login interface, which the engine logs under
        // that name.
        api().loginByAppId(new AppIdAuthParam().setThirdUserId("app-user-01").setUserName("link02")
                .setNonce("0123456789abcdef0123456789abcdef").setSignature("signed").setExpireTime(0),
                (HwmCancelableCallBack) login);
        waitFor(() -> login.done);
        assertNull(login.failCode);
        assertTrue(ConfEngine.calls().contains("IHwmPrivateLogin.loginByAppIdPrivate"));
        assertTrue(ConfEngine.isLoggedIn());
    }

    @Test
    public void joinByLinkJoinsTheBookedMeetingAndAWrongLinkIsRefused() {
        // The meeting is booked while signed in, then the user signs out, so the joins below are a
        // guest's.
        login("link01");
        Result<ConfInfo> booked = new Result<>();
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Open day")
                .setStartTime(System.currentTimeMillis() / 1000 + 600).setDuration(30)
                .setConfType(MeetingType.CONF_AUDIO), booked);
        waitFor(() -> booked.done);
        String confId = booked.value.getConfId();
        // the meeting's guest link ends with its link id
        String link = booked.value.getConfGuestUri();
        // The link id is whatever follows the last slash: a link ending in /abc gives abc.
        String random = link.substring(link.lastIndexOf('/') + 1);
        logout();

        // the link's site: the meeting server the SDK is set to
        MeetingRestServer site = MeetingRestServer.running();
        // Points the SDK at the fake server's own host and port, the site a link join is sent to.
        HWMSdk.getSdkConfig().setServerAddress(site.getHost()).setServerPort(String.valueOf(site.getPort()));
        Result<Void> wrong = new Result<>();
        // One digit appended makes a link id the server does not know, while the meeting id stays
        // right.
        api().joinConf(new RandomJoinConfParam().setRandom(random + "0").setConfId(confId).setNickname("Guest"), wrong);
        waitFor(() -> wrong.done);
        // the server's "meeting not found or wrong password"
        assertEquals(Integer.valueOf(111072065), wrong.failCode);
        assertFalse(ConfEngine.isInConf());
        Result<Void> joined = new Result<>();
        api().joinConf(new RandomJoinConfParam().setRandom(random).setConfId(confId).setNickname("Guest"), joined);
        waitFor(() -> joined.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(joined.failCode);
        // The engine is now in the meeting the link belongs to, not just in some meeting.
        assertEquals(confId, ConfEngine.confId());
        assertEquals("com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                nextStarted(mHost).getComponent().getClassName());
    }

    @Test
    public void startCallByAccountShowsTheDirectorysNameAndAnUnknownAccountFails() {
        login("station04");
        Result<Void> unknown = new Result<>();
        // An account the directory does not know; the server's refusal comes back as failCode.
        api().startCall(new CallParam().setAccount("nobody-here").setVideo(false), unknown);
        waitFor(() -> unknown.done);
        // the server's "unknown callee"
        assertEquals(Integer.valueOf(112010019), unknown.failCode);
        assertFalse(ConfEngine.isInCall());
        Result<Void> call = new Result<>();
        api().startCall(new CallParam().setAccount("rest02").setVideo(false), call);
        waitFor(() -> call.done && shadowOf(mHost).peekNextStartedActivity() != null);
        assertNull(call.failCode);
        assertTrue(ConfEngine.isInCall());
        // open launches the screen from the intent the SDK started, so its views can be read.
        InMeetingActivity screen = open(InMeetingActivity.class, nextStarted(mHost));
        TextView title = screen.findViewById(com.huawei.hwmmobileconfui.R.id.conf_audio_title);
        // The title shows the directory's display name for the account, not the account itself.
        assertEquals("Rest 02", title.getText().toString());
    }

    @Test
    public void outgoingCallConnectsWhenTheCalleeAnswersAndEndsWhenHungUp() {
        login("station04");
        Result<Void> call = new Result<>();
        api().startCall(new CallParam().setAccount("rest02").setVideo(false), call);
        waitFor(() -> call.done && shadowOf(mHost).peekNextStartedActivity() != null);
        InMeetingActivity screen = open(InMeetingActivity.class, nextStarted(mHost));
        // Read before the callee answers, while the call still rings.
        TextView desc = screen.findViewById(com.huawei.hwmmobileconfui.R.id.conf_audio_desc);
        assertFalse(desc.getText().toString().contains("通话中"));
        // while it rings it says that it calls: nobody calls back
        assertEquals(screen.getString(com.huawei.hwmmobileconfui.R.string.hwmconf_ctd_calling),
                desc.getText().toString().trim());
        assertFalse(desc.getText().toString().contains("回呼"));
        // The fake engine reports the callee's answer, which the screen turns into its in-call
        // text.
        ConfEngine.calleeAnswers();
        waitFor(() -> desc.getText().toString().contains("通话中"));
        assertTrue(desc.getText().toString().contains("通话中"));
        assertTrue(PrivateNativeSDK.getPrivateCallApi().isCallConnected());
        // the SDK hangs up (as HWMSdk.uninit does): the call's end closes the screen
        PrivateNativeSDK.getPrivateCallApi().endCall(null);
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertFalse(PrivateNativeSDK.getPrivateCallApi().isInCall());
    }

    @Test
    public void incomingCallRingsWithTheDirectorysNameAndConnectsWhenAnswered() {
        login("station05");
        // The call carries no name, so the only name the screen can show is the one the directory
        // gives for the number.
        ConfEngine.incomingCall("+99110004", "");
        waitFor(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        InMeetingActivity screen = open(InMeetingActivity.class, nextStarted(mHost));
        TextView caller = screen.findViewById(com.huawei.hwmmobileconfui.R.id.conf_incoming_title);
        assertEquals("Rest 04", caller.getText().toString());
        assertFalse(PrivateNativeSDK.getPrivateCallApi().isCallConnected());
        // The accept button answers the call; connection is then reported through the private call
        // interface.
        screen.findViewById(com.huawei.hwmmobileconfui.R.id.conf_audio_accept_btn).performClick();
        waitFor(() -> PrivateNativeSDK.getPrivateCallApi().isCallConnected());
        assertTrue(PrivateNativeSDK.getPrivateCallApi().isCallConnected());
    }

    @Test
    public void incomingCallRingsWithTheCallersNameWhenTheDirectoryCannotBeAsked() {
        // not signed in: the directory lookup of the number fails
        ConfEngine.incomingCall("+99110004", "Caller Four");
        waitFor(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        InMeetingActivity screen = open(InMeetingActivity.class, nextStarted(mHost));
        TextView caller = screen.findViewById(com.huawei.hwmmobileconfui.R.id.conf_incoming_title);
        // The name the incoming call carried is shown as it came.
        assertEquals("Caller Four", caller.getText().toString());
    }

    @Test
    public void ownNameChangedIsKeptByTheServer() {
        login("rest03");
        String[] corp = new String[1];
        // Rx results go into one-element arrays because lambdas can only capture effectively final
        // locals; an error is kept as its text so the wait still ends and the assert shows it.
        HWMBizSdk.getMyAccountInfoApi().getMyCorpName().subscribe(name -> corp[0] = name, e -> corp[0] = e.toString());
        waitFor(() -> corp[0] != null);
        assertEquals("Taoyuan Liaison Office", corp[0]);
        Boolean[] changed = new Boolean[1];
        // Clears any sticky upload state left from before, so the wait below ends only on this
        // upload's state.
        EventBus.getDefault().removeStickyEvent(NameUploadState.class);
        HWMBizSdk.getCorporateContactInfoApi().uploadName("Rest Three").subscribe(ok -> changed[0] = ok);
        waitFor(() -> changed[0] != null);
        assertTrue(changed[0]);
        // the upload refreshes the own profile a second later: that ends in this test, not in the next one's sign-in
        waitFor(() -> EventBus.getDefault().getStickyEvent(NameUploadState.class) != null);
        CorporateContactInfoModel[] me = new CorporateContactInfoModel[1];
        // The profile is read back from the server, not from the SDK's cache, so the name shown
        // was stored there.
        HWMBizSdk.getCorporateContactInfoApi().downloadUserDetail(myUuid()).subscribe(model -> me[0] = model);
        waitFor(() -> me[0] != null);
        assertEquals("Rest Three", me[0].getName());
        assertEquals("rest03", me[0].getShowAccount());
    }

    @Test
    public void phoneBindingRefusesAWrongCodeAndTakesTheOneSent() {
        login("rest02");
        String[] sent = new String[1];
        // Sent without a country code; the fake server records the code under the number's
        // international form, which is what the lookup below uses.
        HWMBizSdk.getMobilePhoneApi().sendVerifyCode("13912345678").subscribe(reply -> sent[0] = reply);
        waitFor(() -> sent[0] != null);
        // the code the server sent by SMS to the number
        String code = MeetingRestServer.running().profile().codeSentTo("+8613912345678");
        assertNotNull(code);
        Throwable[] refused = new Throwable[1];
        // Chooses a six-digit code sure to differ from the one sent: 000000, or 111111 when 000000
        // is the code.
        HWMBizSdk.getMobilePhoneApi().bindPhone("13912345678", "000000".equals(code) ? "111111" : "000000")
                .subscribe(reply -> { }, e -> refused[0] = e);
        waitFor(() -> refused[0] != null);
        // The server's refusal surfaces as a BizException carrying the verify-code error.
        assertEquals(Error.Contact_PHONE_NUM_VerifyCodeError, ((BizException) refused[0]).getError());
        String[] bound = new String[1];
        HWMBizSdk.getMobilePhoneApi().bindPhone("13912345678", code).subscribe(reply -> bound[0] = reply);
        waitFor(() -> bound[0] != null);
        CorporateContactInfoModel[] me = new CorporateContactInfoModel[1];
        HWMBizSdk.getCorporateContactInfoApi().downloadUserDetail(myUuid()).subscribe(model -> me[0] = model);
        waitFor(() -> me[0] != null);
        // The bound number comes back in international form.
        assertEquals("+8613912345678", me[0].getMobile());
    }

    @Test
    public void feedbackWithALogReachesTheServer() {
        login("rest04");
        Boolean[] sent = new Boolean[1];
        HWMBizSdk.getFeedbackApi().submitForwardlyFeedback(new FeedbackModel(FeedbackType.SUBMIT_FEEDBACK,
                "No sound after joining", new ArrayList<>(), true, "13900000000", false))
                .subscribe(ok -> sent[0] = ok, e -> sent[0] = false);
        waitFor(() -> sent[0] != null);
        assertEquals(Boolean.TRUE, sent[0]);
        List<JsonObject> received = MeetingRestServer.running().profile().feedbackReceived();
        // The newest feedback the server got is the one this test sent.
        JsonObject feedback = received.get(received.size() - 1);
        assertEquals("No sound after joining", feedback.getAsJsonObject("description").get("detail").getAsString());
        // The files part names the attached log archive.
        assertTrue(feedback.get("files").toString().contains("log.zip"));
    }

    @Test
    public void quickFeedbackUploadsItsLogsToTheAddressTheServerSigned() {
        // Runs without signing in.
        Boolean[] sent = new Boolean[1];
        HWMBizSdk.getFeedbackApi().submitQuickFeedback(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, "join failed")
                .subscribe(ok -> sent[0] = ok, e -> sent[0] = false);
        waitFor(() -> sent[0] != null);
        assertEquals(Boolean.TRUE, sent[0]);
        // The server keeps uploaded logs by name; one whose name contains the feedback type in
        // lower case and whose content is not empty shows the upload happened.
        assertTrue(MeetingRestServer.running().profile().logsReceived().entrySet().stream()
                .anyMatch(log -> log.getKey().contains("quick_feedback_join_conf_fail") && log.getValue().length > 0));
    }

    @Test
    public void aModelArchiveThatFailsItsCheckIsDownloadedAgainWhenOfferedAgain() {
        login("rest01");
        // Counts each onDownloadedModelsChanged report; the second wait relies on an archive that
        // fails its check still being reported once.
        int[] unpacked = new int[1];
        DynamicModelManager models = DynamicModelManager.getInstance();
        models.setOnDownloadProgressChangedListener(new DynamicModelManager.OnDownloadProgressChangedListener() {
            @Override
            public void onCurProgressChanged(double curProgress) {
            }

            @Override
            public void onDownloadedModelsChanged(int curDownloadedModels, int totalModels) {
                unpacked[0]++;
            }

            @Override
            public void onFinish() {
            }
        });
        // Downloads only start once the manager is resumed.
        models.resume();
        try {
            // A picture the archive unpacks; its presence shows that unpacking happened.
            File pictures = new File(DynamicModelManager.getVirtualBackgroundModelPath(), "technology.jpg");
            // The checksum the fake server gives for the archive it serves, so this first version
            // passes its check and is unpacked.
            models.addDynamicModelInfo(model("5.0.0", DynamicModels.virtualBackgroundSha256(MeetingRestServer.running())));
            waitFor(() -> unpacked[0] == 1);
            assertTrue(pictures.isFile());
            // the next version's archive arrives with another checksum than announced: it is not unpacked
            pictures.delete();
            models.addDynamicModelInfo(model("6.0.0", "00"));
            waitFor(() -> unpacked[0] == 2);
            assertFalse(pictures.isFile());
            // offered again, it is downloaded and unpacked
            models.addDynamicModelInfo(model("6.0.0", DynamicModels.virtualBackgroundSha256(MeetingRestServer.running())));
            // Waits on the file itself rather than on the counter, since the file is what the test
            // proves.
            waitFor(pictures::isFile);
            assertTrue(pictures.isFile());
        } finally {
            // The listener is process-wide on the shared manager, so it is cleared for later
            // tests.
            models.setOnDownloadProgressChangedListener(null);
        }
    }

    /**
     * Builds an offer of the virtual background model served by the fake server, at the version
     * and checksum given.
     */
    private static DynamicModelInfo model(String version, String sha256) {
        DynamicModelInfo model = new DynamicModelInfo();
        model.setModelName("virtualBackground");
        model.setUrl(DynamicModels.virtualBackgroundUrl(MeetingRestServer.running()));
        model.setModelVersion(version);
        model.setClientMinVersion("70.0.0");
        model.setModelSHA256(sha256);
        return model;
    }

    @Test
    public void theAudioRouteResetInAMeetingWithoutAResultTurnsTheSpeakerOn() {
        join("960000781", "Station", false);
        // Leaves the speaker first when it is on, so that the reset has something to change back.
        if (AudioRouteHelper.getAudioRoute() == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            AudioRouteHelper.changeAudioRouter();
        }
        assertFalse(AudioRouteHelper.getAudioRoute() == AudioRouteType.AUDIO_ROUTE_SPEAK);
        // Reset with a null callback; the route still has to end on the speaker.
        AudioRouteHelper.resetAudioRoute(null);
        assertEquals(AudioRouteType.AUDIO_ROUTE_SPEAK, AudioRouteHelper.getAudioRoute());
    }

    @Test
    public void ctdSettingsReadAfterAnotherUserSignsInAreThatUsersOwn() {
        login("station07");
        Boolean[] saved = new Boolean[1];
        // Saves a call type and callback number for the first user, which must not show through to
        // the next one.
        HWMBizSdk.getCtdConfigApi().saveCTDConfig(new CtdConfigModel(1, "+8613911112222", "chinaPR"))
                .subscribe(ok -> saved[0] = ok);
        waitFor(() -> saved[0] != null);
        logout();
        // A different user signed in after a sign-out; a cached copy of the first user's settings
        // would fail the asserts below.
        login("rest01");
        CtdConfigModel[] read = new CtdConfigModel[1];
        HWMBizSdk.getCtdConfigApi().queryCtdConfig().subscribe(model -> read[0] = model);
        waitFor(() -> read[0] != null);
        // this user saved none: the defaults, not the other user's number and call type
        assertEquals("", read[0].getCallbackNumber());
        assertEquals(0, read[0].getCallType());
    }

    @Test
    public void ctdCallBackChosenWithoutANumberIsAnsweredWithFalse() {
        login("rest01");
        Boolean[] cleared = new Boolean[1];
        // The number is cleared first, so the call type set next has no number to call back.
        HWMBizSdk.getCtdConfigApi().setCallbackNumber("").subscribe(ok -> cleared[0] = ok);
        waitFor(() -> cleared[0] != null);
        assertEquals(Boolean.TRUE, cleared[0]);
        Boolean[] set = new Boolean[1];
        // the server refuses a call back with no number to call back
        HWMBizSdk.getCtdConfigApi().setCallType(1).subscribe(ok -> set[0] = ok);
        waitFor(() -> set[0] != null);
        // A refusal is answered with false, not as an error.
        assertEquals(Boolean.FALSE, set[0]);
    }

    @Test
    public void startCallReachesTheEngine() {
        Result<Object> login = login("station04");
        Result<Void> call = new Result<>();
        // A call to a number with a nickname, not to an account; the engine must end up in a call.
        api().startCall(new CallParam().setNumber("+99100200").setNickName("Peer").setVideo(false), call);
        waitFor(() -> call.done);
        assertNull(call.failCode);
        assertTrue(ConfEngine.isInCall());
    }

    @Test
    public void bookThenCancelReachTheirCallbacksAndAChangedVmrComesBackChanged() {
        Result<Object> login = login("station02");
        Result<ConfInfo> booked = new Result<>();
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Review")
                .setStartTime(System.currentTimeMillis() / 1000 + 3600).setDuration(60)
                .setConfType(MeetingType.CONF_AUDIO), booked);
        waitFor(() -> booked.done);
        assertNull(booked.failCode);
        String confId = booked.value.getConfId();
        // The engine's booked list holds the meeting while it is booked and loses it once
        // cancelled.
        assertTrue(ConfEngine.bookedConfs().containsKey(confId));
        Result<Integer> cancelled = new Result<>();
        HWMBizSdk.getBizOpenApi().cancelConf(confId, cancelled);
        waitFor(() -> cancelled.done);
        assertNull(cancelled.failCode);
        assertFalse(ConfEngine.bookedConfs().containsKey(confId));
        // a cancelled meeting is found no more
        Result<ConfDetailModel> detail = new Result<>();
        HWMBizSdk.getBizOpenApi().getConfDetail(confId, detail);
        waitFor(() -> detail.done);
        // Only that the lookup fails is checked, not which error code comes back.
        assertNotNull(detail.failCode);
        Result<List<VmrInfoModel>> vmrs = new Result<>();
        HWMBizSdk.getBizOpenApi().getVmrList(vmrs);
        waitFor(() -> vmrs.done);
        assertNull(vmrs.failCode);
        // the personal meeting room, changed, comes back changed
        Result<Void> changed = new Result<>();
        // Changes the first room the list returned and reads the list again to see the change.
        HWMBizSdk.getBizOpenApi().changeVmrInfo(new ModifyVmrParam().setVmrId(vmrs.value.get(0).getVmrId())
                .setSubject("Station 02 room").setGuestPwd("246810"), changed);
        waitFor(() -> changed.done);
        assertNull(changed.failCode);
        Result<List<VmrInfoModel>> again = new Result<>();
        HWMBizSdk.getBizOpenApi().getVmrList(again);
        waitFor(() -> again.done);
        assertEquals("Station 02 room", again.value.get(0).getName());
        assertEquals("246810", again.value.get(0).getGuestPwd());
    }

    @Test
    public void editedBookedMeetingShowsTheEditInItsDetail() {
        login("station05");
        long start = System.currentTimeMillis() / 1000 + 3600;
        String confId = bookDraft(start);
        Result<Integer> edited = new Result<>();
        // Moves the start by 1800 s and sets 30 min: the end is start + 1800 + 30 × 60, an hour
        // after the old start.
        HWMBizSdk.getBizOpenApi().editConf(new EditConfParam().setConfId(confId).setConfSubject("Final")
                .setStartTime(start + 1800).setDuration(30).setConfType(MeetingType.CONF_AUDIO), edited);
        waitFor(() -> edited.done);
        assertNull(edited.failCode);
        Result<ConfDetailModel> detail = new Result<>();
        HWMBizSdk.getBizOpenApi().getConfDetail(confId, detail);
        waitFor(() -> detail.done);
        assertNull(detail.failCode);
        assertEquals("Final", detail.value.getConfSubject());
        assertEquals(start + 1800, detail.value.getStartTime());
        assertEquals(start + 1800 + 30 * 60, detail.value.getEndTime());
        Result<Integer> cancelled = new Result<>();
        HWMBizSdk.getBizOpenApi().cancelConf(confId, cancelled);
        // Cancels the draft so the user keeps no booked meeting from this test.
        waitFor(() -> cancelled.done);
    }

    @Test
    public void editWithoutAMeetingTypeChangesTheSubject() {
        login("station05");
        long start = System.currentTimeMillis() / 1000 + 3600;
        String confId = bookDraft(start);
        Result<Integer> edited = new Result<>();
        // Without a meeting type the edit still goes through and changes the subject.
        HWMBizSdk.getBizOpenApi().editConf(new EditConfParam().setConfId(confId).setConfSubject("Final")
                .setStartTime(start).setDuration(60), edited);
        waitFor(() -> edited.done);
        assertNull(edited.failCode);
        Result<ConfDetailModel> detail = new Result<>();
        HWMBizSdk.getBizOpenApi().getConfDetail(confId, detail);
        waitFor(() -> detail.done);
        assertEquals("Final", detail.value.getConfSubject());
        Result<Integer> cancelled = new Result<>();
        HWMBizSdk.getBizOpenApi().cancelConf(confId, cancelled);
        waitFor(() -> cancelled.done);
    }

    /** Books a one-hour audio meeting named Draft at the start given and returns its id. */
    private static String bookDraft(long start) {
        Result<ConfInfo> booked = new Result<>();
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Draft").setStartTime(start)
                .setDuration(60).setConfType(MeetingType.CONF_AUDIO), booked);
        // Polls until the booking callback is done; the returned id comes from its value.
        waitFor(() -> booked.done);
        return booked.value.getConfId();
    }

    @Test
    public void bookedMeetingIsListedForItsPeopleAndJoinedOnlyWithItsPassword() {
        login("station06");
        Result<ConfInfo> booked = new Result<>();
        HWMBizSdk.getBizOpenApi().bookConf(new BookConfParam().setConfSubject("Duty handover")
                .setStartTime(System.currentTimeMillis() / 1000 + 600).setDuration(45)
                .setConfType(MeetingType.CONF_AUDIO).setGuestPwd("246810")
                .setAttendees(new ArrayList<>(Arrays.asList(attendee("Gina", "+8613800000013")))), booked);
        waitFor(() -> booked.done);
        String confId = booked.value.getConfId();
        // The password the booking returns is the guest password it was made with.
        String guestPwd = booked.value.getConfPwd();
        // the meeting keeps the guest password it was booked with
        assertEquals("246810", guestPwd);
        Result<ConfDetailModel> detail = new Result<>();
        HWMBizSdk.getBizOpenApi().getConfDetail(confId, detail);
        waitFor(() -> detail.done);
        assertEquals("246810", detail.value.getGuestPwd());
        assertEquals(45, detail.value.getMinutes());
        assertTrue(detail.value.getAttendeeModels().stream().anyMatch(a -> "Gina".equals(a.getName())));
        // The booked meeting is the only one in the booking user's list.
        assertEquals(1, HWMBizSdk.getBizOpenApi().getConfList().size());
        logout();

        // another user neither sees it in their list nor joins it without its password
        login("station08");
        // Signed in as someone else, the list is empty: meetings are listed only for their own
        // people.
        assertTrue(HWMBizSdk.getBizOpenApi().getConfList().isEmpty());
        Result<Void> wrong = new Result<>();
        // Picks a password sure to differ from the guest one: 000000, or 111111 when that is the
        // guest password.
        api().joinConf(new PasswordJoinConfParam().setConfId(confId).setNickname("Station 8").setPassword("000000"
                .equals(guestPwd) ? "111111" : "000000"), wrong);
        waitFor(() -> wrong.done);
        assertNotNull(wrong.failCode);
        assertFalse(ConfEngine.isInConf());
        Result<Void> right = new Result<>();
        api().joinConf(new PasswordJoinConfParam().setConfId(confId).setNickname("Station 8").setPassword(guestPwd), right);
        // Both the callback and the engine's state must show the join before the meeting id is
        // compared.
        waitFor(() -> right.done && ConfEngine.isInConf());
        assertNull(right.failCode);
        assertEquals(confId, ConfEngine.confId());
    }
}
