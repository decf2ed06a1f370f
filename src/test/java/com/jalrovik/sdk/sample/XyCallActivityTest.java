/*
 * Drives the video-call sample end to end under Robolectric, with the SDK set up by the
 * XYApplication named in @Config. placeCall logs in an external account and places the call from
 * inside the login success callback. After the main looper is idled, it builds XyCallActivity from
 * the Intent captured in onCallSuccess. The tests then click the call screen's buttons, follow
 * started activities through the shadow, advance the looper clock for the network test and feed
 * touch events to the palette. sharePicture must run before any annotation step, because marking
 * works on shared content.
 */
package com.jalrovik.sdk.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.jalrovik.sdk.sample.annotation.PaletteView;
import com.jalrovik.sdk.sample.annotation.ShareContentView;
import com.jalrovik.sdk.sample.nettest.NetworkTestingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The video-call sample as the station app joins it: the application sets up the SDK, a call is
 * placed and the in-call screen runs its parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XYApplication.class)
public class XyCallActivityTest {

    /** Logs in and places the call the way the station app does, then opens the call screen. */
    private ActivityController<XyCallActivity> placeCall(String number) {
        // A one-element array lets the anonymous callback hand the Intent back; it stays null if
        // either login or the call fails.
        final Intent[] started = new Intent[1];
        NemoSDK.getInstance().loginExternalAccount("Station", "station-1", new ConnectNemoCallback() {
            @Override
            public void onSuccess(LoginResponseData data, boolean detecting) {
                // makeCall is issued only from the login success callback, so a failed login never
                // places a call.
                NemoSDK.getInstance().makeCall(number, "", new MakeCallResponse() {
                    @Override
                    public void onCallSuccess() {
                        // The Intent is built only on call success and carries the number, which
                        // the call screen's title is later expected to contain.
                        started[0] = new Intent(RuntimeEnvironment.getApplication(), XyCallActivity.class)
                                .putExtra("number", number);
                    }

                    // The failure callbacks do nothing, so a failed login or call leaves
                    // started[0] null and the assertion below fails instead of the test waiting.
                    @Override
                    public void onCallFail(int code, String reason) {
                    }
                });
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData data) {
            }
        });
        // Runs the tasks queued on the main looper, so callbacks delivered through it have fired
        // before the check.
        ShadowLooper.idleMainLooper();
        assertTrue("XYApplication.onCreate set up the SDK, so login and call succeed", started[0] != null);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(XyCallActivity.class, started[0]).setup();
    }

    @Test
    public void callScreenShowsTheNumberAndHangsUp() {
        XyCallActivity activity = placeCall("9001234").get();
        // The application handed out by XYApplication must be the one Robolectric created, which
        // shows the @Config application was used.
        assertEquals(RuntimeEnvironment.getApplication(), XYApplication.getContext());
        TextView title = activity.findViewById(R.id.xy_call_title);
        assertTrue(title.getText().toString().contains("9001234"));

        activity.findViewById(R.id.xy_call_hang_up).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, NemoSDK.getInstance().getDataSourceId());
    }

    @Test
    public void inCallNetworkTestShowsResultAndDetail() {
        XyCallActivity call = placeCall("9001234").get();
        call.findViewById(R.id.xy_call_network_test).performClick();
        // Pops the Intent the click started; if nothing was started this is null and the next line
        // throws.
        Intent intent = shadowOf(call).getNextStartedActivity();
        assertEquals(NetworkTestingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromInCall", false));

        NetworkTestingActivity test = Robolectric.buildActivity(NetworkTestingActivity.class, intent).setup().get();
        // Advances the main looper's clock by NemoSDK.NETWORK_TEST_MILLIS, so tasks posted with
        // delays up to that span run.
        ShadowLooper.idleMainLooper(NemoSDK.NETWORK_TEST_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        TextView send = test.findViewById(R.id.txtSend);
        assertEquals("Sending：Excellent", send.getText().toString());
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_title_right).getVisibility());

        test.findViewById(R.id.btnDetail).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2048K", ((TextView) test.findViewById(R.id.txBandwidth)).getText().toString());
        assertEquals("8ms", ((TextView) test.findViewById(R.id.rxDelay)).getText().toString());
        assertEquals("1‰", ((TextView) test.findViewById(R.id.txOutorder)).getText().toString());
    }

    @Test
    public void networkTestLeftAndReturnedToStillShowsItsResult() {
        // Built step by step instead of through setup(), so it can be paused and stopped before
        // any result arrives.
        ActivityController<NetworkTestingActivity> test = Robolectric.buildActivity(NetworkTestingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetworkTestingActivity.class)).create().start().resume();
        test.pause().stop();
        // The test time passes while the screen is stopped; after the restart another full span
        // passes before the result is read.
        ShadowLooper.idleMainLooper(NemoSDK.NETWORK_TEST_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        test.restart().start().resume();
        ShadowLooper.idleMainLooper(NemoSDK.NETWORK_TEST_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        TextView send = test.get().findViewById(R.id.txtSend);
        assertEquals("Sending：Excellent", send.getText().toString());
    }

    @Test
    public void drawnLineIsSentAndTheReceivedOneIsDrawn() throws Exception {
        XyCallActivity call = placeCall("9001234").get();
        sharePicture(call);
        ShareContentView share = call.findViewById(R.id.xy_call_share_content);
        assertEquals(View.VISIBLE, share.getVisibility());

        call.findViewById(R.id.mark_toolbar_start_mark_tv).performClick();
        PaletteView palette = share.getPaletteView();
        assertTrue(palette.isEnableDraw());
        // All three events share the same down time so they form one gesture: down at (10,10),
        // move to (40,30), up at (60,50).
        long t = SystemClock.uptimeMillis();
        palette.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        palette.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        palette.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
        // One completed stroke gives exactly one entry in localLines, and nothing has come back
        // yet in remoteLines.
        Map<String, ?> local = lines(palette, "localLines");
        assertEquals(1, local.size());
        assertTrue(lines(palette, "remoteLines").isEmpty());

        // Once the queued work runs, remoteLines must hold the same keys as localLines, so the
        // sent line has come back as a received one.
        ShadowLooper.idleMainLooper();
        assertEquals(local.keySet(), lines(palette, "remoteLines").keySet());
    }

    @Test
    public void clearAllQuestionOpenWhenTheScreenIsRecreatedIsClosedWithoutACrash() throws Exception {
        ActivityController<XyCallActivity> controller = placeCall("9001234");
        XyCallActivity call = controller.get();
        sharePicture(call);
        call.findViewById(R.id.mark_toolbar_start_mark_tv).performClick();
        // Opens the clear-all question as a fragment tagged "clear_annotation", which the looper
        // idle then commits.
        call.findViewById(R.id.mark_clear_omv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(call.getSupportFragmentManager().findFragmentByTag("clear_annotation") != null);

        // recreate() destroys the activity and builds a new one; the restored fragment manager
        // must no longer hold the question.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("clear_annotation"));
    }

    /** Shares a small picture picked from the gallery, as the share button asks for. */
    private static void sharePicture(XyCallActivity call) throws Exception {
        // Writes a real PNG into the activity's cache dir so the returned Uri points at a readable
        // file.
        File picture = new File(call.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 blank bitmap is enough; PNG is lossless, so the quality value of 100 has no
            // effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        call.findViewById(R.id.xy_call_share).performClick();
        // Answers the picker request the share click started with RESULT_OK and the file's Uri, as
        // a gallery would.
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> lines(PaletteView palette, String field) throws Exception {
        // Reads the palette's private map by name; a renamed field throws NoSuchFieldException,
        // and the unchecked cast assumes it is a Map.
        Field f = PaletteView.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Map<String, ?>) f.get(palette);
    }
}
