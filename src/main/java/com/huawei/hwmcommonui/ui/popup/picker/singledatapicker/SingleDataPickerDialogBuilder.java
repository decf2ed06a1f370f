package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.content.Context;

import java.util.List;

/**
 * Fluent wrapper that creates the dialog in its constructor. setTitle returns this for chaining.
 */
public class SingleDataPickerDialogBuilder {
    private SingleDataPickerDialog mDatePicker;

    /**
     * 初始化时间选择器
     *
     * @param context      环境变量
     * @param dataList     时间列表
     * @param currentIndex 当前选择（高亮显示）时间的index
     * @param callback     时间选中、确定按钮点击的监听器
     */
    public SingleDataPickerDialogBuilder(Context context, List<String> dataList, int currentIndex, SingleDataPickerDialog.Callback callback) {
        mDatePicker = new SingleDataPickerDialog(context, dataList, currentIndex, callback);

    }

    /**
     * 设置标题
     *
     * @param title 标题内容
     * @return 建造者
     */
    public SingleDataPickerDialogBuilder setTitle(String title){
        mDatePicker.setTitle(title);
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
    public void destory() {
        // Forwards to destroy(), after which show() does nothing.
        mDatePicker.destroy();
    }

}
