/*
 * Shows a dialog pinned to the bottom of the screen with a month list, a day list and a year
 * label, covering the meeting start year and the year after it. The constructor builds the dialog
 * in initView, then fills and positions the lists in initData and initDateUnits. PickerView
 * selections reach onSelect, which keeps mSelectedTime in step with the month, day and year shown.
 * A click goes from onClick through the UiHook aspect and DatePickerClickClosure to handleClick,
 * which gives mSelectedTime to the Callback on confirm and closes the dialog.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.datepicker;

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
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 日期选择器
 *
 */
public class DatePicker implements View.OnClickListener, PickerView.OnSelectListener {
    private static final String TAG = DatePicker.class.getSimpleName();

    // onClick方法的切点信息，供UiHook切面使用
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        Factory factory = new Factory("DatePicker.java", DatePicker.class);
        // Static description of the onClick signature. onClick combines it with the receiver and
        // the clicked view to build the join point that it hands to UiHook.
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.timepicker.datepicker.DatePicker",
                        "android.view.View", "view", "", "void"), 151);
    }

    private Context mContext;

    private Callback mCallback;

    /**
     * The date being edited. It starts at the constructor's timestamp, onSelect changes it in
     * place, and on confirm it goes to the Callback as is.
     */
    private Calendar mSelectedTime;

    /**
     * Sets the two-year range: its year is the first year offered, and month list indexes 12 and
     * above stand for the following year.
     */
    private Calendar mMeetingStartTime;

    private PickerView mDpvMonth;

    private PickerView mDpvDay;

    private Dialog mPickerDialog;

    private TextView mConfirmBtn;

    private TextView mDpvYear;

    /**
     * Holds a 1-based month (plus 12 for a second-year selection) while initData and initDateUnits
     * run; onSelect later stores the month list index here instead.
     */
    private int mSelectMonth;

    private int mSelectDay;

    private int mSelectYear;

    // 会议开始时间所在的月的天数集合列表
    private Map<Integer, List<String>> mMonthDayPattern = new HashMap<>();

    // 提供12个月的信息，需要计算当年还是第二年的
    private List<String> mMonthList = new ArrayList<>();

    /**
     * False when the constructor rejected its arguments. No dialog is built then, so show and
     * setCancelable return without doing anything.
     */
    private boolean mCanDialogShow;

    // 一年12个月
    private static final int MAX_MONTH_UNIT = 12;

    // 显示两年，供选择
    private static final int SHOWN_YEAR_RANGE = 2;

    public interface Callback {

        /**
         * 设置显示的时间
         *
         * @param calendar 日历对象
         */
        void onTimeSelected(Calendar calendar);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param selectTimestamp 选中的时间戳
     * @param callback 回调函数
     */
    public DatePicker(Context context, Callback callback, long selectTimestamp, Date meetingStartTime) {
        // A null context, a null callback or a timestamp of zero or less leaves every view field
        // null, which gives an inert picker instead of an exception.
        if (context == null || callback == null || selectTimestamp <= 0) {
            mCanDialogShow = false;
            return;
        }

        mContext = context;
        mCallback = callback;
        mSelectedTime = Calendar.getInstance();
        mSelectedTime.setTimeInMillis(selectTimestamp);

        mMeetingStartTime = Calendar.getInstance();
        mMeetingStartTime.setTime(meetingStartTime);

        // initView must come first, because initData writes to the PickerViews and the year label
        // that initView looks up.
        initView();
        initData();
        mCanDialogShow = true;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param callback 回调函数
     */
    public DatePicker(Context context, Callback callback, String beginMonth) {
        // The month string is parsed by DateFormatUtils.str2Long and the current moment serves as
        // the meeting start, so the range begins with the current year. A parsed value of zero or
        // less disables the picker.
        this(context, callback, DateFormatUtils.str2Long(beginMonth, true), new Date());
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_date);

        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        mConfirmBtn = mPickerDialog.findViewById(R.id.end_by_confirm);
        mConfirmBtn.setOnClickListener(this);

        mDpvYear = mPickerDialog.findViewById(R.id.display_year);
        mDpvMonth = mPickerDialog.findViewById(R.id.picker_month);
        mDpvDay = mPickerDialog.findViewById(R.id.picker_day);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay.setOnSelectListener(this);
    }

    /**
     * 点击事件的实际处理，由UiHook切面回调执行
     */
    static void handleClick(DatePicker picker, View v, JoinPoint point) {
        // Only the confirm button reports a result, and the Callback receives the picker's own
        // Calendar object.
        if (v.getId() == R.id.end_by_confirm) {
            if (picker.mCallback != null) {
                picker.mCallback.onTimeSelected(picker.mSelectedTime);
            }
        }

        // Every click that reaches this point closes the dialog, whether it was a confirm or not.
        if (picker.mPickerDialog != null && picker.mPickerDialog.isShowing()) {
            picker.mPickerDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is not handled here. The picker, view and join point are packed in the
            // order DatePickerClickClosure reads them, then handed to UiHook's around advice.
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            Object[] state = {this, v, point};
            // 通过UiHook切面分发点击事件
            UiHook.aspectOf().aroundJoinClickPoint(new DatePickerClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable from the aspect on unchanged, checked ones included,
            // because onClick cannot declare them.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onSelect(View view, String selected, int selectedIndex) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }

        // Text that is not all digits leaves value at 0.
        int value = 0;
        if (TextUtils.isDigitsOnly(selected)) {
            value = Integer.parseInt(selected);
        }
        int viewId = view.getId();
        if (viewId == R.id.picker_month) {
            // Calendar months are 0-based, while the list shows 1 to 12, hence value - 1.
            mSelectedTime.set(Calendar.MONTH, value - 1);
            mSelectMonth = selectedIndex;
            int nowYear = mMeetingStartTime.get(Calendar.YEAR);
            // The month list holds two runs of 1..12, and indexes 12..23 belong to the year after
            // the meeting start year. Example: index 13 shows "2", so the date becomes February of
            // nowYear + 1.
            if (selectedIndex > 11) {
                mDpvYear.setText(String.format(Locale.getDefault(),
                        Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_year_format),
                        nowYear + SHOWN_YEAR_RANGE - 1));
                mSelectedTime.set(Calendar.YEAR, nowYear + SHOWN_YEAR_RANGE - 1);
            } else {
                mDpvYear.setText(String.format(Locale.getDefault(),
                        Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_year_format),
                        nowYear));
                mSelectedTime.set(Calendar.YEAR, nowYear);
            }
            // Day lists are looked up by month number (1-12), not by list index, so both years'
            // entries for a month get the same list.
            mDpvDay.refreshDayList(mMonthDayPattern.get(value));
        } else if (viewId == R.id.picker_day) {
            mSelectDay = selectedIndex;
            mSelectedTime.set(Calendar.DAY_OF_MONTH, value);
        } else {
            HCLog.i(TAG, "Invalid picker id");
        }
    }

    private void initData() {
        // The month is kept 1-based so that it matches the keys of mMonthDayPattern and the labels
        // in the month list.
        mSelectYear = mSelectedTime.get(Calendar.YEAR);
        mSelectMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        mSelectDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int nowYear = mMeetingStartTime.get(Calendar.YEAR);

        // Only a selection exactly one year after the meeting start year goes to the second run of
        // months. Any other year is placed against the first run.
        if (mSelectYear - nowYear == 1) { // 返回第二年的天数
            initDateUnits(nowYear, true);
        } else {
            initDateUnits(nowYear, false);
        }
    }

    // 获取一个月的天数
    private int dayOfMonth(int year, int month) {
        // Day 0 of a 0-based month index rolls back to the last day of the month before it, so a
        // 1-based month gives that month's length. Example: month 2 of a leap year sets day 0 of
        // March, which resolves to 29 February and returns 29.
        Calendar cal = Calendar.getInstance();
        // 注意Calendar month从0开始计算
        cal.set(year, month, 0);
        // 获取该年该月的天数
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    // 初始化两年的月份和天数
    private void initMonthAndDay(int mNowYear) {
        // 展示两年
        for (int j = mNowYear; j < mNowYear + SHOWN_YEAR_RANGE; j++) {
            // Adds 12 month labels per year, so two years give 24 entries. Day lists are keyed by
            // month number 1-12 only, so each later year's put replaces the list stored for that
            // month.
            for (int i = 1; i <= MAX_MONTH_UNIT; i++) {
                mMonthList.add(String.valueOf(i));
                List<String> days = new ArrayList<>();
                for (int k = 1; k <= dayOfMonth(j, i); k++) {
                    days.add(String.valueOf(k));
                }

                mMonthDayPattern.put(i, days);
            }
        }
    }

    /**
     * initData passes the meeting start year as selectYear. The year label shows it, or that year
     * plus one when isNextYear is true.
     */
    private void initDateUnits(int selectYear, boolean isNextYear) {
        int nowYear = mMeetingStartTime.get(Calendar.YEAR);
        initMonthAndDay(nowYear);

        mDpvMonth.setDataList(mMonthList);

        // 根据选中的月份信息，设置天数
        if (mMonthDayPattern.containsKey(mSelectMonth)) {
            mDpvDay.setDataList(mMonthDayPattern.get(mSelectMonth));
        } else {
            HCLog.w(TAG, "cannot find valid day list");
            mDpvDay.setDataList(new ArrayList<String>());
        }

        if (isNextYear) {
            //  调整月份
            mSelectMonth = mSelectMonth + 12;
            nowYear = selectYear + 1;
        } else {
            nowYear = selectYear;
        }
        // PickerView positions are 0-based indexes, hence the -1 on the 1-based month and day.
        mDpvMonth.setSelected(mSelectMonth - 1, mPickerDialog);
        mDpvDay.setSelected(mSelectDay - 1, mPickerDialog);
        mDpvYear.setText(String.format(Locale.getDefault(),
                Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_data_picker_year_format),
                nowYear));
        setCanScroll();
    }

    /**
     * 设置是否可以滚动
     */
    private void setCanScroll() {
        mDpvMonth.setCanScroll(true);
        mDpvDay.setCanScroll(true);
    }

    /**
     * 展示弹窗
     */
    public void show() {
        if (!canShow()) {
            return;
        }

        mPickerDialog.show();
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * 设置弹窗是否可点击取消
     *
     * @param cancelable 是否支持点击外部取消
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }

        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // The null check on the dialog makes a second call, or a call on an inert picker, do
        // nothing. After this runs, show returns early.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mDpvMonth.onDestroy();
            mDpvDay.onDestroy();
        }
    }

    // 不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original Throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
