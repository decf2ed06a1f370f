/*
 * Thin wrapper that builds a TimePicker and forwards show and destroy to it. Without a begin time
 * it starts at the current time with the minute wheel on 00. With a begin time it starts at that
 * time and its quarter hour.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import android.content.Context;

import com.huawei.hwmcommonui.utils.DateFormatUtils;

public class TimePickerBuilder {

    private TimePicker mDatePicker;

    public TimePickerBuilder(Context context, TimePicker.Callback callback) {
        String beginTimeStr = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        mDatePicker = new TimePicker(context, callback, beginTimeStr, true);
    }

    public TimePickerBuilder(Context context, TimePicker.Callback callback, String beginTime) {
        mDatePicker = new TimePicker(context, callback, beginTime, false);
    }

    public void show() {
        mDatePicker.show();
    }

    public void destory() {
        mDatePicker.destroy();
    }
}
