/*
 * Receives long presses on a message body and taps on its fail-tip icon.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.ChatItemModel;

public interface ChatAdapterListener {

    void onLongClick(View view, ChatItemModel data);

    void onFailTipClick(View view, ChatItemModel data);
}
