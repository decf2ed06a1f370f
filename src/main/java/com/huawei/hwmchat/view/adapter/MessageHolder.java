/*
 * View holder for one chat message row: click area, send progress, failure icon, name area and
 * message text view, plus the ChatItemModel currently bound to the row.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;

public class MessageHolder extends SimpleHolder {
    public View clickArea;
    public ProgressBar sendProgressbar;

    public ImageView failTipIv;

    public View chatNameArea; // 昵称

    /**
     * Model bound to this row by setItem.
     */
    private ChatItemModel item;

    public ChatItemModel getItem() {
        return item;
    }

    public void setItem(ChatItemModel item) {
        this.item = item;
    }

    /*
     * 消息文本区域
     */
    public TextView tvDesc;
}
