/*
 * Base view holder with the sender name text view shared by message rows.
 */
package com.huawei.hwmchat.view.adapter;

import android.widget.TextView;

public class SimpleHolder {
    /**
     * 姓名
     */
    public TextView chatNameTv;
    
}
