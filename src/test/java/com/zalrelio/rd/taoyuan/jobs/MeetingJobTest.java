package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.NegotiateDetailActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople.SelectPeopelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Video meetings in the 视频会议 tab: the station's list and a meeting's detail with all its
 * people; a new meeting with people picked from another station's list shows in the list after.
 */
public class MeetingJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        waitForText(list.getView(), "民生实事项目远程协商会");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        rowWith(rows, "代表履职线上交流");
        assertFalse("another station's meeting", shown(list.getView()).contains("社区环境整治视频协商"));
        // a meeting-SDK meeting: its row and its detail show the number the detail joins with
        int meeting = rowWith(rows, "民生实事项目远程协商会");
        assertTrue(shown(row(rows, meeting)).contains("会议号：981000001"));
        clickRow(rows, meeting);
        NegotiateDetailActivity detail = next(NegotiateDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "协商主题：民生实事项目远程协商会");
        String shown = shown(root);
        assertTrue(shown, shown.contains("入会密码：1234") && shown.contains("会议号：981000001"));
        // every invited station and person is laid out whole, scrolled to on the 600-px screen
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        for (String name : new String[]{"青山社区代表联络站", "工业园区代表联络站", "王立新", "张慧", "刘海峰", "赵敏", "孙志强", "何静"}) {
            TextView person = withText(root, name);
            assertNotNull(name, person);
            person.requestRectangleOnScreen(new Rect(0, 0, person.getWidth(), person.getHeight()), true);
            Rect seen = new Rect();
            assertTrue(name, person.getGlobalVisibleRect(seen) && seen.height() == person.getHeight());
        }
    }

    @Test
    public void addWithPeoplePicker() {
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        waitForText(list.getView(), "民生实事项目远程协商会");
        list.getView().findViewById(R.id.tv_add).performClick();
        NegotiateAddActivity add = next(NegotiateAddActivity.class);
        waitForText(add.getWindow().getDecorView(), "华为云会议");
        // start time above end time; not public, as the screen starts
        assertTrue(add.findViewById(R.id.tv_startTime).getBottom() <= add.findViewById(R.id.tv_endTime).getTop());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_noPublic)).isChecked());
        ((TextView) add.findViewById(R.id.et_subject)).setText("老旧小区加装电梯协商");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        add.findViewById(R.id.tv_startTime).performClick();
        pick(year, 3, 5, 9, 0);
        add.findViewById(R.id.tv_endTime).performClick();
        pick(year, 3, 5, 11, 0);

        add.findViewById(R.id.tv_addpeople).performClick();
        SelectPeopelActivity people = next(SelectPeopelActivity.class);
        RecyclerView studios = people.findViewById(R.id.recyclerview_studio);
        int other = rowWith(studios, "青山社区代表联络站");
        row(studios, other).findViewById(R.id.iv_switch).performClick();
        row(studios, other).findViewById(R.id.tv_name).performClick();
        RecyclerView members = people.findViewById(R.id.recyclerview);
        clickRow(members, rowWith(members, "孙志强"));
        people.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        waitForText(add.getWindow().getDecorView(), "孙志强");

        add.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> add.isFinishing(), "the meeting added");
        waitForText(list.getView(), "老旧小区加装电梯协商");
    }

    /**
     * Sets the wheels of the time picker on screen and confirms.
     */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        withText(root, "确认").performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
