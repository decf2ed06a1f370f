/*
 * Shows a time picker from the pickerview library, not in dialog mode, for the field set the
 * caller chooses, and hands the selected time to the given listener. Both methods apply the same
 * style: size 18 wheel text, cyclic wheels, dismissal on an outside tap, and the same button and
 * background colours.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 时间选择工具类
 */
public class TimePickerUtils {
    /**
     * Each call builds and shows a new picker; nothing is kept, so the result reaches only call.
     */
    public static void showTimePicker(Context con, TimePickerView.Type types, TimePickerView.OnTimeSelectListener call) {

        new TimePickerView.Builder(con, call)
                .setType(types)// 显示类型
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕空白处消失
                .isCyclic(true)//循环滚动
                .setSubmitColor(Color.parseColor("#2EA1FB"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#2EA1FB"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setBgColor(Color.parseColor("#ffffff"))//滚轮背景颜色
                .isDialog(false)//不以对话框样式显示
                .build()
                .show();
    }

    /**
     * Uses the same settings as showTimePicker but written out separately, so any style change
     * must be made in both.
     */
    public static void showsurpplierTimePicker(Context con, TimePickerView.Type types, TimePickerView.OnTimeSelectListener call) {

        new TimePickerView.Builder(con, call)
                .setType(types)// 显示类型
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕空白处消失
                .isCyclic(true)//循环滚动
                .setSubmitColor(Color.parseColor("#2EA1FB"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#2EA1FB"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setBgColor(Color.parseColor("#ffffff"))//滚轮背景颜色
                .isDialog(false)//不以对话框样式显示
                .build()
                .show();
    }

}
