/*
 * Handles messages on the given Looper by passing them to a MessageHandler held weakly; once that
 * target has been collected, arriving messages are dropped silently.
 */
package com.huawei.contact.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 搜索消息的 Handler: 消息交给 MessageHandler 处理 (弱引用, 不阻止其回收)
 */
public class ContactSearchHandler extends Handler {
    private final WeakReference<MessageHandler> mMessageHandler;

    public ContactSearchHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        mMessageHandler = new WeakReference<>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read the reference once into a local and test that, since the referent can be cleared
        // between two get() calls.
        MessageHandler messageHandler = mMessageHandler.get();
        if (messageHandler != null) {
            messageHandler.handleMessage(msg);
        }
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
