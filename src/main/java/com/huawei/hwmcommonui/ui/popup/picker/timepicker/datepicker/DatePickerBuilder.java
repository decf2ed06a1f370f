/*
 * Thin wrapper that builds a DatePicker from its constructor arguments and forwards show and
 * destroy to it, adding no checks of its own.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.datepicker;

import android.content.Context;

import java.util.Date;

/**
 * 日期选择器建造类
 *
 */
public class DatePickerBuilder {
    private DatePicker mDatePicker;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param callback DatePicker的回调
     * @param selectTime 选中的时间戳
     */
    public DatePickerBuilder(Context context, DatePicker.Callback callback, long selectTime, Date meetingStartTime) {
        // Invalid arguments produce an inert picker, so show later does nothing.
        mDatePicker = new DatePicker(context, callback, selectTime, meetingStartTime);
    }

    /**
     * 展示弹窗
     */
    public void show() {
        mDatePicker.show();
    }

    /**
     * 释放时间选择器资源
     */
    public void destroy() {
        mDatePicker.destroy();
    }
}
