/*
 * Debounces search input: each optionSearch call stores the latest text, cancels any pending
 * runnable and reposts it 300 ms later. Only a pause in typing lets the runnable send message 1 to
 * the handler built with this object, and handleMessage then passes currentWord to the listener.
 */
package com.huawei.contact.util;

import android.os.Looper;
import android.os.Message;

import com.huawei.contact.handler.ContactSearchHandler;

/**
 * 搜索操作，输入300ms后发送消息，输入一个字符消除之前的消息，避免频繁操作
 */
public class ContactSearchOperate implements ContactSearchHandler.MessageHandler {

    /**
     * Delay in milliseconds; typing "a", "ab", "abc" with gaps under 300 ms yields one callback
     * with "abc", since currentWord is read only when the message arrives.
     */
    private static final int INTERVAL_TIME = 300;

    private ISearchListener mListener;

    private MyRunnable myRunnable = new MyRunnable();

    private ContactSearchHandler mHandler;

    private String currentWord;

    public ContactSearchOperate(Looper looper) {
        mHandler = new ContactSearchHandler(looper, this);
    }

    public void optionSearch(String inputString) {
        currentWord = inputString;
        if (myRunnable != null) {
            mHandler.removeCallbacks(myRunnable);
        }
        mHandler.postDelayed(myRunnable, INTERVAL_TIME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mListener != null) {
            mListener.getKeyword(currentWord);
        }
    }

    public void setListener(ISearchListener listener) {
        mListener = listener;
    }

    public interface ISearchListener {
        void getKeyword(String keyword);
    }

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }
}
