package com.huawei.hwmchat.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;

import java.util.List;

/**
 * Delayed task that shows the chat-settings popup. The view is checked again because it may have
 * gone away during the delay.
 */
class ConfMsgPresenter$2 implements Runnable {
    final /* synthetic */ ConfMsgPresenter this$0;
    final /* synthetic */ List val$itemList;

    ConfMsgPresenter$2(ConfMsgPresenter this$0, List list) {
        this.this$0 = this$0;
        this.val$itemList = list;
    }

    public void run() {
        if (this.this$0.mConfMsgView != null) {
            this.this$0.mConfMsgView.showPopWindow(this.val$itemList, Utils.getResContext().getString(R.string.hwmconf_chat_settings), new ConfMsgPresenter$2$1(this));
        }
    }
}
