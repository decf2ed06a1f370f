/*
 * Handler bound to the main looper. It unwraps a GlobalHandlerAdapter from each message and hands
 * the key and data to that adapter's observer, so observers always run on the UI thread.
 */
package com.huawei.hwmconf.sdk.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler: 把 ConfMsgHandler 发来的数据变化 (GlobalHandlerAdapter) 交给对应的 IViewDataObserver
 */
public class GlobalHandler extends Handler {
    public GlobalHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Null messages, and messages whose obj is anything else, are ignored.
        if (msg == null || !(msg.obj instanceof GlobalHandlerAdapter)) {
            return;
        }
        GlobalHandlerAdapter adapter = (GlobalHandlerAdapter) msg.obj;
        if (adapter.dataObserver != null) {
            adapter.dataObserver.viewDataChanged(adapter.indKey, adapter.obj);
        }
    }
}
