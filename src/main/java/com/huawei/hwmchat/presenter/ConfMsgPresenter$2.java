/*
 * A delayed task that shows the chat-settings popup with the prepared items. Its click handler is
 * bound to this task's presenter.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;

import java.util.List;

class ConfMsgPresenter$2 implements Runnable {
    final /* synthetic */ ConfMsgPresenter presenter;
    final /* synthetic */ List itemList;

    ConfMsgPresenter$2(ConfMsgPresenter presenter, List itemList) {
        this.presenter = presenter;
        this.itemList = itemList;
    }

    public void run() {
        // The view is checked when the task runs, not when it is posted, because the run happens
        // later.
        if (this.presenter.mConfMsgView != null) {
            this.presenter.mConfMsgView.showPopWindow(this.itemList, Utils.getResContext().getString(R.string.hwmconf_chat_settings), new ConfMsgPresenter$2$1(this));
        }
    }
}
