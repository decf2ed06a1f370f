/*
 * Drives the date-time picker dialog under Robolectric. The test opens the picker, moves the day
 * wheel exactly one year of days past its first entry, and confirms. It then checks two things:
 * the year label shows the following year, and the callback received a single string dated Jan 1
 * of that year. The application registered through Utils for the test is cleared again after each
 * test, so later tests start without it.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmcommonui.utils.DateFormatUtils;
import com.huawei.hwmcommonui.utils.DateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picked date carries the year of the day chosen on the day wheel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerTest {

    /**
     * Runs after every test, including failed ones, so the application set at the start of a test
     * never stays registered for the next.
     */
    @After
    public void forgetApplication() {
        Utils.setApplication(null);
    }

    @Test
    public void dayPastDecember31GivesTheNextYear() {
        // Registered before the picker is built; forgetApplication sets it back to null
        // afterwards.
        Utils.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // The initial time string comes from the current clock; picked::add records each confirmed
        // string, so the size check later counts confirmations.
        new TimePickerBuilder(activity, picked::add, DateFormatUtils.long2Str(System.currentTimeMillis(), true)).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The day wheel starts on Jan 1 of the start year; a year of days further is Jan 1 of
        // the next.
        Calendar start = Calendar.getInstance();
        // The day wheel's first entry is Jan 1 of this default start time's year, per the comment
        // above.
        start.setTime(DateUtil.getDefaultStartTime());
        int startYear = start.get(Calendar.YEAR);
        PickerView day = dialog.findViewById(R.id.dpv_day);
        // For a common start year Y, index 365 is 365 days after Jan 1 of Y, which is Jan 1 of
        // Y+1. A leap year has Feb 29, so it needs 366 to land on the same day.
        day.setSelected(new GregorianCalendar().isLeapYear(startYear) ? 366 : 365, null);
        // A down/up pair at one point with no movement puts the new selection through the wheel's
        // touch handling before confirm is pressed.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        dialog.findViewById(R.id.tv_confirm).performClick();

        TextView year = dialog.findViewById(R.id.dpv_year);
        // The year label is compared character for character, including the full-width brackets
        // and the year character around the number.
        assertEquals("（" + (startYear + 1) + "年）", year.getText().toString());
        assertEquals(1, picked.size());
        // The message argument prints the picked string if the prefix check fails; the trailing
        // space after the date keeps the check from matching a longer day field.
        assertTrue(picked.get(0), picked.get(0).startsWith((startYear + 1) + "-01-01 "));
    }
}
