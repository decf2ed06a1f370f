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
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.NegotiateDetailActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople.SelectPeopelActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Video meetings in the 视频会议 tab: the station's list and a meeting's detail with all its
 * people; a new meeting with people picked from another station's list shows in the list after;
 * a second page that failed to load shows when retried.
 */
public class MeetingJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("YCXS", "视频会议");
        // isVisible picks the fragment of the shown tab, since other tabs' fragments can have
        // views too.
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        waitForText(list.getView(), "民生实事项目远程协商会");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        rowWith(rows, "代表履职线上交流");
        // The list shows only this station's meetings.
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
            // immediate=true scrolls the ancestors at once, without animation.
            person.requestRectangleOnScreen(new Rect(0, 0, person.getWidth(), person.getHeight()), true);
            Rect seen = new Rect();
            // Whole means the on-screen rect is as tall as the view. A clipped view gives a
            // shorter rect.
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
        fill(add, "老旧小区加装电梯协商");
        // start time above end time; not public, as the screen starts
        assertTrue(add.findViewById(R.id.tv_startTime).getBottom() <= add.findViewById(R.id.tv_endTime).getTop());
        assertTrue(((RadioButton) add.findViewById(R.id.rb_noPublic)).isChecked());

        add.findViewById(R.id.tv_addpeople).performClick();
        SelectPeopelActivity people = next(SelectPeopelActivity.class);
        RecyclerView studios = people.findViewById(R.id.recyclerview_studio);
        int other = rowWith(studios, "青山社区代表联络站");
        row(studios, other).findViewById(R.id.iv_switch).performClick();
        // row() is called again after the first tap; the list is laid out anew and the holder may
        // be a different one.
        row(studios, other).findViewById(R.id.tv_name).performClick();
        RecyclerView members = people.findViewById(R.id.recyclerview);
        // This person is on the other station's list opened just above.
        clickRow(members, rowWith(members, "孙志强"));
        people.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming returns to the add screen, which must show the picked person.
        waitForText(add.getWindow().getDecorView(), "孙志强");

        add.findViewById(R.id.tv_confirm).performClick();
        // The add screen finishes once the meeting is saved.
        waitFor(() -> add.isFinishing(), "the meeting added");
        // The list on the main screen picks up the new meeting.
        waitForText(list.getView(), "老旧小区加装电梯协商");
    }

    @Test
    public void failedLoadMoreRetriedShowsTheMissedMeetings() {
        // 20 newer meetings fill the first page, so the station's own two are on the second
        for (int i = 1; i <= 20; i++) {
            // Posted straight to the backend with studioId 1 before login, so the list's first
            // load already has them.
            post("/app/meeting/add", "studioId", "1", "title", "例会" + i,
                    "startTime", "2031-01-01 09:00:00", "endTime", "2031-01-01 10:00:00");
        }
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        // "例会20" was posted last, so it shows on the first page.
        waitForText(list.getView(), "例会20");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        // the server is out of reach while the second page is asked for, then back for the retry
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, "http://127.0.0.1:1");
        // Scrolling to the end is what asks for the second page.
        View retry = endShows(rows, "加载失败，点击重试");
        // Restored before the tap, so the retry reaches the server.
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, mServer.getAddress());
        retry.performClick();
        endShows(rows, "没有更多数据了");
        String end = shown(rows);
        assertTrue(end, end.contains("民生实事项目远程协商会") && end.contains("代表履职线上交流"));
    }

    /** Scrolls to the end of the list until its last row (the load-more footer) shows the text. */
    private static View endShows(RecyclerView rows, String text) {
        return waitFor(() -> {
            // The last position is the footer row, because the item count includes it.
            int last = rows.getAdapter().getItemCount() - 1;
            rows.scrollToPosition(last);
            View end = row(rows, last);
            // null keeps waitFor polling and scrolling.
            return shown(end).contains(text) ? end : null;
        }, "\"" + text + "\" at the end of the list");
    }

    /** A public meeting keeps the station picked for it: its detail lists the station. */
    @Test
    public void publicMeetingWithPeoplePicked() {
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        waitForText(list.getView(), "民生实事项目远程协商会");
        list.getView().findViewById(R.id.tv_add).performClick();
        NegotiateAddActivity add = next(NegotiateAddActivity.class);
        fill(add, "社区养老服务公开协商");
        add.findViewById(R.id.rb_isPublic).performClick();
        add.findViewById(R.id.tv_addpeople).performClick();
        SelectPeopelActivity people = next(SelectPeopelActivity.class);
        RecyclerView studios = people.findViewById(R.id.recyclerview_studio);
        // Only a station is switched on; no person is picked.
        row(studios, rowWith(studios, "青山社区代表联络站")).findViewById(R.id.iv_switch).performClick();
        people.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // No wait for the add screen to finish. rowWith waits until the new row appears.
        add.findViewById(R.id.tv_confirm).performClick();
        RecyclerView rows = list.getView().findViewById(R.id.recyclerview);
        clickRow(rows, rowWith(rows, "社区养老服务公开协商"));
        waitForText(next(NegotiateDetailActivity.class), "青山社区代表联络站");
    }

    /** Leaving the new meeting's screen right after confirming it: the meeting is saved, the app goes on. */
    @Test
    public void leaveRightAfterConfirm() {
        MainActivity main = login("YCXS", "视频会议");
        NegotiateFragment list = fragment(main, NegotiateFragment.class, f -> f.isVisible());
        list.getView().findViewById(R.id.tv_add).performClick();
        // Built directly from the started intent, so the test holds the controller and can pause,
        // stop and destroy the screen itself.
        ActivityController<NegotiateAddActivity> screen = Robolectric.buildActivity(NegotiateAddActivity.class, started()).setup().visible();
        NegotiateAddActivity add = screen.get();
        fill(add, "背街小巷改造协商");
        add.findViewById(R.id.rb_isPublic).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        // Back is tapped and the screen destroyed right after confirming, before any reply can
        // arrive.
        add.findViewById(R.id.tv_back).performClick();
        screen.pause().stop().destroy();
        // showedToast looks at every toast shown with that text, not only the latest one.
        waitFor(() -> ShadowToast.showedToast("成功"), "the meeting saved");
    }

    /** Waits for the meeting providers, then enters the subject and a two-hour time next year. */
    private static void fill(NegotiateAddActivity add, String subject) {
        // Once the providers from the server are shown, the screen is ready to fill.
        waitForText(add.getWindow().getDecorView(), "华为云会议");
        ((TextView) add.findViewById(R.id.et_subject)).setText(subject);
        // Next year, so both times are always in the future whatever the test date.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        add.findViewById(R.id.tv_startTime).performClick();
        // Same day, 9:00 to 11:00: the two hours the description names.
        pick(year, 3, 5, 9, 0);
        add.findViewById(R.id.tv_endTime).performClick();
        pick(year, 3, 5, 11, 0);
    }

    /**
     * Sets the wheels of the time picker on screen and confirms.
     */
    private static void pick(int... values) {
        // The latest dialog is the picker the tap just above opened.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        // Values go to the wheels in tree order. Extra wheels are left as they were, and too few
        // wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        withText(root, "确认").performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // A NumberPicker is itself a ViewGroup, so its inner views are not searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
