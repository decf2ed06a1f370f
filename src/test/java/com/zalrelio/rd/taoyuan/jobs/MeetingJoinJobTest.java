/*
 * Joins video meetings from the 视频会议 tab of station YCXS through two providers and checks the
 * screen each one starts. joinScreen is the shared path for joining by number: the meeting SDK
 * must start InMeetingActivity with confId, and the video call must start XyCallActivity with
 * number. The call screen is then built by hand to share a picture and draw on it, with the
 * results read back from offscreen bitmaps. fromDetailThroughVideoCall joins from a meeting's
 * detail and polls the server until the live stream is marked started. leave runs after every test
 * to hang up the call and, if one is open, to leave the SDK meeting and wait for its session to
 * clear.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ainemo.sdk.otf.NemoSDK;
import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.jalrovik.sdk.sample.XyCallActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.MeetingTestBase;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.NegotiateDetailActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.join.JoinMeetingActivity2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import engine.ConfEngine;

/**
 * Join from the 视频会议 tab: by number through the meeting SDK into its meeting screen, and through
 * the video call into the call screen, where a shared picture is drawn and drawn on; a video-call meeting joined
 * from its detail, its live stream started on the server. The meeting and the call are left after
 * each test.
 */
public class MeetingJoinJobTest extends JobsBase {
    /**
     * Runs after every test, whether it passed or failed, so a call or meeting left open does not
     * carry over into the next test in the same process.
     */
    @After
    public void leave() {
        // Called every time, without first checking whether a call was placed.
        NemoSDK.getInstance().hangup();
        // The longer teardown below is needed only when ConfEngine reports an open conference.
        if (ConfEngine.isInConf()) {
            // joined without signing in: the SDK clears the meeting's own session after it, LogoutState last
            MeetingTestBase.LogoutWatch cleared = new MeetingTestBase.LogoutWatch();
            EventBus.getDefault().register(cleared);
            // Both callbacks are empty; the outcome is judged by polling ConfEngine and the watch
            // instead.
            HWMSdk.getOpenApi(RuntimeEnvironment.getApplication()).leaveConf(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                }

                @Override
                public void onFailed(int errCode, String desc) {
                }
            });
            // Each poll calls ConfEngine.drain() first, and it passes only once the conference is
            // over and the watch is done.
            waitFor(() -> {
                ConfEngine.drain();
                return !ConfEngine.isInConf() && cleared.done;
            }, "the meeting left and its session cleared");
            // Unregisters the watch so it does not stay subscribed on the process-wide default
            // bus.
            EventBus.getDefault().unregister(cleared);
        }
    }

    /**
     * Grants camera and microphone, logs in to YCXS's 视频会议 tab, and opens JoinMeetingActivity2
     * from tv_join. It then clicks the provider button given by type (rb_hw or rb_xy), enters the
     * number and password, and confirms. The caller reads the launched screen from started().
     */
    private JoinMeetingActivity2 joinScreen(int type, String number, String password) {
        // Granted through the Robolectric application shadow before anything is clicked, so the
        // join path finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        list.getView().findViewById(R.id.tv_join).performClick();
        JoinMeetingActivity2 join = next(JoinMeetingActivity2.class);
        join.findViewById(type).performClick();
        ((TextView) join.findViewById(R.id.et_joinNum)).setText(number);
        ((TextView) join.findViewById(R.id.et_joinPwd)).setText(password);
        join.findViewById(R.id.tv_confirm).performClick();
        return join;
    }

    @Test
    public void throughMeetingSdk() {
        // HWMSdk.init sets the SDK up once a process; this test's application gets the activity
        // tracking the first one got
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker());
        joinScreen(R.id.rb_hw, "981000001", "1234");
        // The next started intent must target InMeetingActivity and carry the dialled number as
        // confId.
        Intent meeting = waitFor(() -> started(), "the meeting screen");
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("981000001", meeting.getStringExtra("confId"));
    }

    /** With native graphics, a picture shared in the call is drawn on the call screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void throughVideoCall() throws Exception {
        // The video-call provider is given an empty password.
        joinScreen(R.id.rb_xy, "9100002", "");
        Intent call = waitFor(() -> started(), "the call screen");
        assertEquals(XyCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("9100002", call.getStringExtra("number"));

        // Robolectric only records started intents, so the call screen is created by hand from
        // that intent and made visible.
        XyCallActivity screen = Robolectric.buildActivity(XyCallActivity.class, call).setup().visible().get();
        File picture = new File(screen.getCacheDir(), "picked.png");
        // A 40x30 bitmap filled with red is saved as a PNG at quality 100, so the colour survives
        // lossless.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(com.jalrovik.sdk.sample.R.id.xy_call_share).performClick();
        // Answers the intent that the share button started, as a picker would, with RESULT_OK and
        // the picture's file URI.
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Idling 20 ms lets the screen load the picture and lay it out.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View shared = screen.findViewById(com.jalrovik.sdk.sample.R.id.share_content_civ);
        // The view is drawn into an offscreen bitmap of its own size, and its centre pixel must be
        // exactly red; for example, a 400x300 view is checked at (200,150).
        Bitmap drawn = Bitmap.createBitmap(shared.getWidth(), shared.getHeight(), Bitmap.Config.ARGB_8888);
        shared.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));

        // two lines drawn, mirrored back by the far end and received together, both show
        screen.findViewById(com.jalrovik.sdk.sample.R.id.mark_toolbar_start_mark_tv).performClick();
        // Touches are fed straight to the palette's onTouchEvent, with no dispatch through the
        // window.
        View palette = screen.findViewById(com.jalrovik.sdk.sample.R.id.share_palette_view);
        // Draws two horizontal strokes, at y=100 and y=300, each a DOWN at x=100, a MOVE at 200
        // and an UP at 300, 10 ms apart.
        for (int y : new int[]{100, 300}) {
            long t = SystemClock.uptimeMillis();
            palette.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
            palette.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
            palette.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, y, 0));
        }
        // Idling lets the mirrored lines arrive and be drawn before the palette is read back.
        ShadowLooper.idleMainLooper();
        Bitmap lines = Bitmap.createBitmap(palette.getWidth(), palette.getHeight(), Bitmap.Config.ARGB_8888);
        palette.draw(new Canvas(lines));
        // The point (200,200) lies between the two strokes, so it must be fully transparent.
        assertEquals(0, lines.getPixel(200, 200));
        // OR-ing in 0xff000000 ignores the stroke's alpha, so only the RGB value 0x2081bf is
        // compared, here at y=100.
        assertEquals(0xff2081bf, lines.getPixel(200, 100) | 0xff000000);
        assertEquals(0xff2081bf, lines.getPixel(200, 300) | 0xff000000);
    }

    @Test
    public void fromDetailThroughVideoCall() throws Exception {
        // Unlike joinScreen, this test goes through a meeting's detail rather than by number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        clickRow(rows, rowWith(rows, "代表履职线上交流"));
        NegotiateDetailActivity detail = next(NegotiateDetailActivity.class);
        waitForText(detail, "协商主题：代表履职线上交流");
        detail.findViewById(R.id.tv_call).performClick();
        // The detail's tv_call must start XyCallActivity with the meeting's call number, 9100002.
        Intent call = waitFor(this::started, "the call screen");
        assertEquals(XyCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("9100002", call.getStringExtra("number"));
        // Polls the server's record of meeting 2 until its JSON holds "live":"start"; the plain
        // string match expects no spaces around the colon.
        waitFor(() -> meeting("2").contains("\"live\":\"start\""), "the live stream started");
    }

    /** The meeting as the server holds it now. */
    private String meeting(String id) {
        // Posts the id to /app/meeting/detail and returns the response body as the inherited post
        // gives it.
        return post("/app/meeting/detail", "id", id);
    }
}
