/*
 * Message holder for text messages that adds a root view and a text content view.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.TextView;

public class TextMessageHolder extends MessageHolder {

    public View root;
    
    public TextView contentTv; // 文本
}
