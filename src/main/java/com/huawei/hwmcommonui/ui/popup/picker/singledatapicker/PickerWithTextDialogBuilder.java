package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.content.Context;

import java.util.List;

/**
 * Fluent wrapper that creates the dialog at once in its constructor. Each setter forwards to it
 * and returns this for chaining.
 */
public class PickerWithTextDialogBuilder {
    private PickerWithTextDialog mDatePicker;

    /**
     * 初始化时间选择器
     *
     * @param context      环境变量
     * @param dataList     时间列表
     * @param currentIndex 当前选择（高亮显示）时间的index
     * @param callback     时间选中、确定按钮点击的监听器
     */
    public PickerWithTextDialogBuilder(Context context, List<String> dataList,
            int currentIndex, PickerWithTextDialog.Callback callback) {
        mDatePicker = new PickerWithTextDialog(context, dataList, currentIndex, callback);
    }

    /**
     * 设置标题
     *
     * @param title 标题内容
     * @return 建造者
     */
    public PickerWithTextDialogBuilder setTitle(String title) {
        mDatePicker.setTitle(title);
        return this;
    }

    /**
     * 设置左边 底部提示信息左边显示
     *
     * @param text 文本
     * @return 建造者
     */
    public PickerWithTextDialogBuilder setPickerLeftText(String text) {
        mDatePicker.setLeftText(text);
        return this;
    }

    /**
     * 底部提示信息右边显示
     *
     * @param text 文本
     * @return 建造者
     */
    public PickerWithTextDialogBuilder setPickerRightText(String text) {
        // The digits check uses the item selected at call time. Later wheel moves go through
        // Callback.handleRightTextChange instead.
        mDatePicker.setRightText(text);
        return this;
    }

    /**
     * 显示时间选择器
     */
    public void show() {
        mDatePicker.show();
    }

    /**
     * 资源释放
     */
    public void destroy() {
        // After this, show() does nothing, and repeat calls have no effect.
        mDatePicker.destroy();
    }
}
