package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.jalrovik.sdk.sample.XyCallActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.join.JoinMeetingActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Join by number from the 视频会议 tab: through the meeting SDK into its meeting screen, and through
 * the video call into the call screen.
 */
public class MeetingJoinJobTest extends JobsBase {
    private JoinMeetingActivity2 joinScreen(int type, String number, String password) {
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
        Intent meeting = waitFor(() -> started(), "the meeting screen");
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("981000001", meeting.getStringExtra("confId"));
    }

    @Test
    public void throughVideoCall() {
        joinScreen(R.id.rb_xy, "9100002", "");
        Intent call = waitFor(() -> started(), "the call screen");
        assertEquals(XyCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("9100002", call.getStringExtra("number"));
    }
}
