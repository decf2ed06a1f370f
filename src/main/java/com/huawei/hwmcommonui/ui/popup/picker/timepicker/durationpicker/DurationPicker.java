/*
 * Shows a dialog at the bottom of the screen with an hour list (00-23) and a quarter-hour minute
 * list, and reports the chosen length in minutes. The constructor builds the dialog in initView,
 * then initData fills both lists and preselects them from the initial duration. A click goes from
 * onClick through UiHook and DurationPickerClickClosure to handleClick. On confirm, handleClick
 * reads the text both lists currently show, converts it to minutes, caps it at mLimitationDuration
 * when that is non-zero and passes the result to the Callback.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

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
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 持续时间选择器
 */
public class DurationPicker implements View.OnClickListener, PickerView.OnSelectListener {
    private static final int MAX_HOUR_UNIT = 23;

    private static final int MAX_MINUTE_UNIT = 59;

    private static final int SCROLL_UNIT_HOUR = 1;

    private static final int SCROLL_UNIT_MINUTE = 2;

    // onClick方法的切点信息，供UiHook切面使用
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        Factory factory = new Factory("DurationPicker.java", DurationPicker.class);
        // Static description of the onClick signature, used in onClick to build the join point for
        // UiHook.
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker.DurationPicker",
                        "android.view.View", "v", "", "void"), 104);
    }

    private Context mContext;

    private Callback mCallback;

    /**
     * Updated by onSelect and by setSelectedTime. The confirm path reads the lists' text instead
     * of this Calendar.
     */
    private Calendar mSelectedTime;

    private List<String> mHourUnits = new ArrayList<>();

    private List<String> mMinuteUnits = new ArrayList<>();

    private PickerView mDpvHour;

    private PickerView mDpvMinute;

    private Dialog mPickerDialog;

    private TextView mTitle;

    private DecimalFormat mDecimalFormat = new DecimalFormat("00");

    /**
     * Bit mask of the units allowed to scroll; both hour and minute bits are set.
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    /**
     * 是否能够显示精确的时间.
     */
    private boolean mCanShowPreciseTime;

    /**
     * 是否可以显示弹窗
     */
    private boolean mCanDialogShow;

    /**
     * 限制的最大时长(分钟)
     */
    private int mLimitationDuration;

    /**
     * 实际时长(分钟)
     */
    private int mDurationTime;

    /**
     * 选中的时长(分钟)
     */
    private int mDataTime;

    /**
     * Receives whole minutes, already capped by any limit that has been set.
     */
    public interface Callback {

        /**
         * 会议持续时长选择
         *
         * @param duration 持续时间，分钟数
         */
        void onDurationSelected(int duration);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param callback 回调函数
     */
    public DurationPicker(Context context, Callback callback, int durationTime) {
        // durationTime is not checked; -1 means no initial duration was given.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }

        mContext = context;
        mCallback = callback;
        mDurationTime = durationTime;
        mSelectedTime = Calendar.getInstance();
        // initView must run first, because initData writes into the lists that initView looks up.
        initView();
        initData();
        mCanDialogShow = true;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_duration);

        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.hwmconf_BottomDialogAnimation);
        }

        mTitle = mPickerDialog.findViewById(R.id.tv_title);

        TextView tvConfirm = mPickerDialog.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        mDpvHour = mPickerDialog.findViewById(R.id.dtp_hour);
        mDpvHour.setOnSelectListener(this);

        mDpvMinute = mPickerDialog.findViewById(R.id.dtp_minute);
        mDpvMinute.setOnSelectListener(this);
    }

    /**
     * 点击事件的实际处理，由UiHook切面回调执行
     */
    static void handleClick(DurationPicker picker, View v, JoinPoint point) {
        // A confirm recomputes mDataTime from the lists before reporting it. Any other view id
        // only closes the dialog.
        if (v.getId() == R.id.tv_confirm) {
            picker.setDataTimePickerValue();
            if (picker.mCallback != null) {
                picker.mCallback.onDurationSelected(picker.mDataTime);
            }
        }

        if (picker.mPickerDialog != null && picker.mPickerDialog.isShowing()) {
            picker.mPickerDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // Packed in the order DurationPickerClickClosure reads: picker, view, join point.
            Object[] state = {this, v, point};
            // 通过UiHook切面分发点击事件
            UiHook.aspectOf().aroundJoinClickPoint(
                    new DurationPickerClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    private void setDataTimePickerValue() {
        // Example: lists showing "03" and "15" give 195 minutes, and a limit of 120 cuts that to
        // 120. A limit of 0 means no cap.
        int hour = Integer.parseInt(mDpvHour.getDataContext());
        int minute = Integer.parseInt(mDpvMinute.getDataContext());
        mDataTime = hour *  60 + minute;
        mDataTime = mLimitationDuration != 0 ? Math.min(mDataTime, mLimitationDuration) : mDataTime;
    }

    @Override
    public void onSelect(View view, String selected, int selectedIndex) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }

        int value;
        // Non-numeric text leaves mSelectedTime unchanged; nothing falls back to 0 here.
        try {
            value = Integer.parseInt(selected);
        } catch (Throwable e) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.dtp_hour) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, value);
        } else if (viewId == R.id.dtp_minute) {
            mSelectedTime.set(Calendar.MINUTE, value);
        }
    }

    private void initData() {
        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
        }

        // Starting at 0 and stepping by 15 while below 59 gives 00, 15, 30 and 45.
        for (int i = 0; i < MAX_MINUTE_UNIT; i += 15) {
            mMinuteUnits.add(mDecimalFormat.format(i));
        }

        mDpvHour.setDataList(mHourUnits);
        // -1 selects index 1, so the dialog opens at one hour. Otherwise the index is the number
        // of whole hours; for example, 95 minutes gives 1.
        if (mDurationTime != -1) {
            int hourSelected = mDurationTime / 60;
            mDpvHour.setSelected(hourSelected, null);
        } else {
            mDpvHour.setSelected(1, null);
        }

        mDpvMinute.setDataList(mMinuteUnits);
        if (mDurationTime != -1) {
            // Leftover minutes are rounded down to a quarter hour: 95 % 60 = 35 and 35 / 15 = 2,
            // which selects "30".
            int minuteSelected = mDurationTime % 60 / 15;
            mDpvMinute.setSelected(minuteSelected, null);
        } else {
            mDpvMinute.setSelected(0, null);
        }

        setCanScroll();
    }

    /**
     * 设置是否可以滚动
     */
    private void setCanScroll() {
        // A unit can scroll only when its list has more than one entry and its bit is set in
        // mScrollUnits.
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    /**
     * 设置弹窗标题
     *
     * @param title 弹窗标题
     */
    public void setTitle(String title) {
        // Has no canShow check, so it needs a picker that was built with valid arguments.
        mTitle.setText(title);
    }

    /**
     * 设置限制的会议时长
     * @param limitationDuration 限制的会议时长
     */
    public void setLimitationDuration(int limitationDuration){
        this.mLimitationDuration = limitationDuration;
        // The value is stored for the cap applied on confirm and is also given to the hour list.
        mDpvHour.setLimitationDuration(limitationDuration);
    }

    /**
     * 展示弹窗
     */
    public void show() {
        if (!canShow()) {
            return;
        }

        // Formats the current time as a string and parses it back through setSelectedTime(String).
        // The dialog appears only if that succeeds.
        String dateStr = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        if (setSelectedTime(dateStr)) {
            mPickerDialog.show();
        }
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * 根据年月日，展示弹窗
     *
     * @param selectedTimeStr 选中的时间字符串
     * @return 是否设置成功
     */
    public boolean setSelectedTime(String selectedTimeStr) {
        // Short-circuits: an inert picker or an empty string returns false without parsing.
        // Otherwise the parsed timestamp goes to setSelectedTime(long).
        return canShow() && !TextUtils.isEmpty(selectedTimeStr) && setSelectedTime(DateFormatUtils.str2Long(selectedTimeStr, mCanShowPreciseTime));
    }

    /**
     * 根据时间戳，展示弹窗
     *
     * @param selectedTime 选中的时间，时间戳
     */
    public void show(long selectedTime) {
        if (!canShow()) {
            return;
        }

        if (setSelectedTime(selectedTime)) {
            mPickerDialog.show();
        }
    }

    /**
     * 设置时间
     *
     * @param selectedTime 选中的时间，时间戳
     * @return 是否设置成功
     */
    public boolean setSelectedTime(long selectedTime) {
        if (!canShow()) {
            return false;
        }

        // Any timestamp is accepted; this returns false only when the picker is inert.
        mSelectedTime.setTimeInMillis(selectedTime);
        return true;
    }

    /**
     * 弹窗是否可以取消
     *
     * @param cancelable 是否可以取消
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
    public void destory() {
        // The null check on the dialog makes a repeat call do nothing, and afterwards canShow is
        // false.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    // 不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter throws the original Throwable without wrapping
        // it.
        throw (T) thrown;
    }
}
