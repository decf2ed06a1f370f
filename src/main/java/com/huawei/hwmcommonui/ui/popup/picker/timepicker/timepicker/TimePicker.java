/*
 * Bottom-anchored dialog for picking a day, an hour and a quarter-hour minute, which it reports to
 * a Callback as one string. The constructor builds the dialog and its three PickerView wheels,
 * then fills them. The day wheel lists every month-day from January of the default start year
 * through December of the year after the initial time. The hour wheel lists 00–23 and the minute
 * wheel lists 00, 15, 30 and 45. Wheel changes come back through onSelect, which keeps the year
 * label in step. Clicks pass through the UI hook aspect to onClickBody, where confirm reads the
 * wheel texts into mDataTime and hands it to the callback.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmcommonui.utils.DateFormatUtils;
import com.huawei.hwmcommonui.utils.DateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimePicker implements View.OnClickListener, PickerView.OnSelectListener {

    private static final int SCROLL_UNIT_HOUR = 1;

    private static final int SCROLL_UNIT_MINUTE = 2;

    private static final int MAX_HOUR_UNIT = 23;

    private static final int MAX_MINUTE_UNIT = 59;

    private static final int MAX_MONTH_UNIT = 12;

    /**
     * Static description of the onClick execution. It is built once in the static initializer and
     * used by onClick to create each click's JoinPoint.
     */
    private static JoinPoint.StaticPart sOnClickJoinPoint;

    private Context mContext;

    private Dialog mPickerDialog;

    private PickerView mDpvDay;

    private PickerView mDpvHour;

    private PickerView mDpvMinute;

    private TextView mDpvYear;

    private List<String> mDayUnits = new ArrayList<>();

    private List<String> mHourUnits = new ArrayList<>();

    private List<String> mMinuteUnits = new ArrayList<>();

    /**
     * True only when the constructor got a non-null context and callback and a positive time. It
     * gates show, setSelectedTime and setCancelable.
     */
    private boolean mCanDialogShow;

    private boolean mCanShowPreciseTime;

    private Callback mCallback;

    private String mDataTime;

    private int mBeginYear;

    private int mBeginMonth;

    private int mBeginDay;

    private int mBeginHour;

    private int mBeginMin;

    /**
     * Holds the initial time only until initData replaces it with the default start time. After
     * that, its year is the first year of the day wheel and the base for day-wheel indexes.
     */
    private Calendar mBeginTime;

    /**
     * Starts at the initial time, and onSelect and setSelectedTime update it. The confirmed
     * string, however, is read from the wheel texts, not from this field.
     */
    private Calendar mSelectedTime;

    private Date mStartTime;

    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * Bit mask of the wheels that may scroll. Both bits are set, so setCanScroll effectively
     * checks only list sizes.
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    private long mBeginTimeLong;

    /**
     * When true, the minute wheel starts on 00 instead of on the quarter hour that contains the
     * initial minute.
     */
    private boolean mMinUnitInit;

    /**
     * Set only by the string constructor. When it is non-empty, show parses it again instead of
     * using mBeginTimeLong.
     */
    private String mBeginTimeStr;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TimePicker.java", TimePicker.class);
        sOnClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker.TimePicker", "android.view.View",
                        "v", "", "void"), 144);
    }

    public TimePicker(Context context, Callback callback, long beginLong, boolean minUnitInit) {
        // On invalid input nothing else is built, so mPickerDialog stays null. The public methods
        // then return early, and destroy skips its work.
        if (context == null || callback == null || beginLong <= 0) {
            mCanDialogShow = false;
            return;
        }

        mContext = context;
        mCallback = callback;

        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginLong);

        mSelectedTime = Calendar.getInstance();
        mStartTime = DateUtil.getDefaultStartTime();
        mBeginTimeLong = beginLong;
        mMinUnitInit = minUnitInit;

        // initView must run before initData, because initData fills the wheels that initView looks
        // up.
        initView();
        initData();

        mCanDialogShow = true;
    }

    public TimePicker(Context context, Callback callback, String beginTime, boolean minUnitInit) {
        this(context, callback, DateFormatUtils.str2Long(beginTime, true), minUnitInit);
        // Assigned after this(...) returns, so initData has already run from the parsed long. If
        // str2Long gave zero or less, the picker is already marked unshowable.
        this.mBeginTimeStr = beginTime;
    }

    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_time);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Both the title and the confirm views route here, and onClickBody treats any click other
        // than confirm as a plain dismiss.
        mPickerDialog.findViewById(R.id.tv_title).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mDpvYear = mPickerDialog.findViewById(R.id.dpv_year);
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);
    }

    /**
     * Any click dismisses a showing dialog. Only the confirm view first builds mDataTime and
     * passes it to the callback.
     */
    static final void onClickBody(TimePicker picker, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            picker.setDataTimePickerValue();
            if (picker.mCallback != null) {
                picker.mCallback.onTimeSelected(picker.mDataTime);
            }
        }
        if (picker.mPickerDialog != null && picker.mPickerDialog.isShowing()) {
            picker.mPickerDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the UI hook aspect, which then runs onClickBody
        try {
            JoinPoint point = Factory.makeJP(sOnClickJoinPoint, this, this, v);
            Object[] state = {this, v, point};
            UiHook.aspectOf().aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect leave onClick unchanged without
            // being declared.
            throw rethrow(throwable);
        }
    }

    private void setDataTimePickerValue() {
        String mYear = null;
        String dayTime = mDpvDay.getDataContext();
        // An empty day text or the today label stands for the current date, because the today
        // label has no month or day digits to parse.
        if (TextUtils.isEmpty(dayTime) ||
                dayTime.equals(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_time_picker_today))) {
            mBeginMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1);
            mBeginDay = Calendar.getInstance().get(Calendar.DATE);
            mYear = mDecimalFormat.format(mBeginMonth) + "-" + mDecimalFormat.format(mBeginDay);
        } else {
            // Takes the first two characters as the month. From index 3 on, it keeps only the
            // digits as the day, so it depends on the layout that the date format resource gives
            // the day labels.
            mYear = mDpvDay.getDataContext().substring(
                    0, 2) + "-";
            String day = mDpvDay.getDataContext().substring(3);
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(day);
            mYear = mYear + m.replaceAll("").trim();
        }
        /**
         * 日期选择后，返回字段格式为"yyyy-MM-dd HH:mm"
         */
        mDataTime = mDpvYear.getText().toString().substring(
                1, 5) +
                "-" + mYear + " " + mDpvHour.getDataContext() + ":" + mDpvMinute.getDataContext();
    }

    @Override
    public void onSelect(View view, String selected, int index) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        if (view.getId() == R.id.dpv_day) {
            // The day wheel lists every day from Jan 1 of the start year, so the index gives the
            // year of the chosen day, which the year label shows and the result is built from.
            Calendar day = Calendar.getInstance();
            day.clear();
            // Calendar is lenient here, so with a non-leap start year an index of 365 rolls over
            // to January 1 of the next year.
            day.set(mBeginTime.get(Calendar.YEAR), Calendar.JANUARY, 1 + index);
            mDpvYear.setText(String.format(Locale.getDefault(),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_year_format), day.get(Calendar.YEAR)));
        }
        int timeUnit;
        try {
            // Any selected text that does not parse as an integer ends the method here and leaves
            // mSelectedTime unchanged.
            timeUnit = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dpv_day) {
            mSelectedTime.set(Calendar.DATE, timeUnit); // 日
        } else if (id == R.id.dpv_hour) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, timeUnit); // HOUR
        } else if (id == R.id.dpv_minute) {
            mSelectedTime.set(Calendar.MINUTE, timeUnit); // MINUTE
        }
    }

    private void initData() {
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        // The initial time is copied into mSelectedTime before mBeginTime is overwritten with the
        // default start time. Swapping these two lines would lose the initial time.
        mBeginTime.setTime(mStartTime);
        mBeginYear = this.mSelectedTime.get(Calendar.YEAR);
        mBeginMonth = this.mSelectedTime.get(Calendar.MONTH) + 1; // 0~11
        mBeginDay = this.mSelectedTime.get(Calendar.DAY_OF_MONTH); // 1~...
        mBeginHour = this.mSelectedTime.get(Calendar.HOUR_OF_DAY);
        mBeginMin = this.mSelectedTime.get(Calendar.MINUTE);
        initDateUnits(mBeginYear, mBeginMonth, mBeginDay);
    }

    private int dayOfMonth(int selectedYear, int selectedMonth) {
        Calendar ca = Calendar.getInstance();
        // month is from 0 - 11, if set to 12, then it will be add one to the next year， And so on.
        ca.set(selectedYear, selectedMonth, 0);
        // Day 0 of zero-based month m is the last day of the month before it, so a one-based month
        // gives that month's length. For example, month 2 sets day 0 of March and yields 28 or 29.
        return ca.get(Calendar.DAY_OF_MONTH);
    }

    private void initMonthAndDay(int beginYear) {
        int curYear = this.mBeginTime.get(Calendar.YEAR);
        int day;
        // Runs from the start year through the year after beginYear, adding one label per day. If
        // the start and begin years are the same non-leap year and the next year is also non-leap,
        // that makes 730 labels.
        for (int i = curYear; i < beginYear + 2; i++) {
            for (int j = 1; j <= MAX_MONTH_UNIT; j++) {
                day = dayOfMonth(i, j);
                for (int k = 1; k <= day; k++) {
                    String monthAndDay = String.format(Locale.getDefault(),
                            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_date_format), mDecimalFormat.format(j), mDecimalFormat.format(k));
                    mDayUnits.add(monthAndDay);
                }
            }
        }
    }

    private void initDateUnits(int beginYear, int beginMonth, int beginDay) {
        // Entries are appended to mDayUnits, mHourUnits and mMinuteUnits, so this must run once
        // per picker; a second call would duplicate them.
        initMonthAndDay(beginYear);
        // Hours data
        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
        }

        // Minutes data
        for (int i = 0; i < 59; i += 15) {
            // Steps of 15 give 00, 15, 30 and 45, which is why minute indexes are derived by
            // dividing by 15.
            mMinuteUnits.add(mDecimalFormat.format(i));
        }

        String monthDay = String.format(Locale.getDefault(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_date_format), mDecimalFormat.format(beginMonth), mDecimalFormat.format(beginDay));
        Calendar ca = Calendar.getInstance();
        String today = String.format(Locale.getDefault(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_date_format), mDecimalFormat.format(ca.get(Calendar.MONTH) + 1),
                mDecimalFormat.format(ca.get(Calendar.DATE)));
        String today_cn = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_time_picker_today);

        // Replaces today's label with the today text up to the first label that equals the begin
        // month-day, and replaces that label too if it is today. The day wheel gets its list and
        // selection only when that label is found.
        for (int i = 0; i < mDayUnits.size(); i++) {
            if (mDayUnits.get(i).equals(monthDay)) {
                if (mDayUnits.get(i).equals(today)) {
                    mDayUnits.set(i, today_cn);
                }
                mDpvDay.setDataList(mDayUnits);
                int length =  getDaysBetweenYears(mBeginYear);
                // The index is the days in all years before the begin year plus the day of the
                // year minus one. For example, with a begin year one after a non-leap start year,
                // March 1 in a non-leap year (day 60) gives 365 + 59 = 424.
                mDpvDay.setSelected(length + mSelectedTime.get(Calendar.DAY_OF_YEAR) - 1, mPickerDialog);
                break;
            } else if (mDayUnits.get(i).equals(today)) {
                mDayUnits.set(i, today_cn);
            }
        }

        // Set the current year and month
        mDpvYear.setText(String.format(Locale.getDefault(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_year_format), beginYear));
        mDpvHour.setDataList(mHourUnits);
        // Hour labels sit at their own value, so index mBeginHour selects the initial hour.
        for (int i = 0; i < 24; i++) {
            if (i == mBeginHour) {
                mDpvHour.setSelected(i, null);
                break;
            }
        }
        mDpvMinute.setDataList(mMinuteUnits);
        if (mMinUnitInit) {
            mDpvMinute.setSelected(0, null);
        } else {
            // Rounds the initial minute down to its quarter hour; for 37, 37 / 15 = 2 selects 30.
            mDpvMinute.setSelected(mBeginMin / 15, null);
        }

        setCanScroll();
    }

    private int getDaysBetweenYears(int selectedYear) {
        int length = 0;
        int startYear = this.mBeginTime.get(Calendar.YEAR);
        for (int i = startYear; i < selectedYear; i++) {
            // Counts 366 days for a year divisible by 4 and 365 for any other. For example, from
            // start year Y to Y+2 where only Y+1 is divisible by 4, the count is 365 + 366 = 731.
            if (i % 4 == 0) {
                length += 366;
            } else {
                length += 365;
            }
        }
        return length;
    }

    private void setCanScroll() {
        // A wheel scrolls only when it has more than one entry and, for the hour and minute
        // wheels, when its bit is set in mScrollUnits.
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        mDpvHour.setCanScroll((mHourUnits.size() > 1) && ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR));
        mDpvMinute.setCanScroll((mMinuteUnits.size() > 1) && ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE));
    }

    public void show() {
        if (!canShow()) {
            return;
        }
        // Only mSelectedTime is updated before showing; the wheels keep the positions set during
        // construction.
        if (!TextUtils.isEmpty(mBeginTimeStr)) {
            if (setSelectedTime(mBeginTimeStr)) {
                mPickerDialog.show();
            }
        } else if (setSelectedTime(mBeginTimeLong)) {
            mPickerDialog.show();
        }
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    public boolean setSelectedTime(String time) {
        if (!canShow()) {
            return false;
        }
        // Parsed with mCanShowPreciseTime as the precision flag. An empty string returns false
        // without touching mSelectedTime.
        return !TextUtils.isEmpty(time) && setSelectedTime(DateFormatUtils.str2Long(time, mCanShowPreciseTime));
    }

    public boolean setSelectedTime(long timestamp) {
        if (!canShow()) {
            return false;
        }
        this.mSelectedTime.setTimeInMillis(timestamp);
        return true;
    }

    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancelable);
    }

    public void destroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            // Nulling the dialog makes canShow false, so later calls to show, setSelectedTime and
            // setCancelable do nothing and a second destroy is skipped.
            mPickerDialog = null;
            mDpvDay.onDestroy();
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Callback {

        /**
         * Receives the confirmed date and time string from a confirm click.
         */
        void onTimeSelected(String dataTime);
    }
}
