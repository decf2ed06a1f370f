package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

import android.content.Context;

/**
 * 时间选择器建造类
 */
public class DurationPickerBuilder {
    /**
     * The setters return this for chaining, while show and destory delegate to the picker.
     */
    private DurationPicker mDurationPicker;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param callback DurationPicker的回调
     */
    public DurationPickerBuilder(Context context, DurationPicker.Callback callback) {
        // -1 means no preset duration, so the picker preselects 1 hour 0 minutes.
        this(context, callback, -1);
    }

    /**
     * 会议持续时间选择器<br>
     * 默认1小时0分钟
     *
     * @param context 上下文
     * @param callback DurationPicker的回调
     * @param durationTime 选中的时间
     */
    public DurationPickerBuilder(Context context, DurationPicker.Callback callback, int durationTime) {
        // An invalid context or callback does not throw. show on the resulting picker does
        // nothing.
        mDurationPicker = new DurationPicker(context, callback, durationTime);
    }

    /**
     * 设置时间选择器标题部分
     *
     * @param title 标题
     * @return 时间选择器建造类自身
     */
    public DurationPickerBuilder setTitle(String title) {
        mDurationPicker.setTitle(title);
        return this;
    }

    /**
     * 设置限制的最大持续时间(分钟)
     * @param limitationDuration 限制的持续时长
     * @return DurationPicker
     */
    public DurationPickerBuilder setLimitationDuration(int limitationDuration){
        // 0 leaves the duration uncapped. A positive value caps the minutes reported on confirm.
        mDurationPicker.setLimitationDuration(limitationDuration);
        return this;
    }

    /**
     * 展示弹窗
     */
    public void show() {
        mDurationPicker.show();
    }

    /**
     * 释放时间选择器资源
     */
    public void destory() {
        mDurationPicker.destory();
    }

}
