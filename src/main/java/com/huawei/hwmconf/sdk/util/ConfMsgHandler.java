/*
 * Process-wide hub that queues work and data-change notices onto a GlobalHandler and keeps
 * observers grouped by message type. Only initUiRes creates the handler, so runOnMainThread,
 * postDelayed and noticeDataChange hand nothing to it until that call has run. Observers register
 * per type. noticeDataChange wraps each observer of a type, together with the type and a payload,
 * in a GlobalHandlerAdapter and sends it to the handler as a Message. Registration, removal and
 * notification share the instance lock.
 */
package com.huawei.hwmconf.sdk.util;

import android.os.Message;

import com.huawei.hwmconf.sdk.common.GlobalHandler;
import com.huawei.hwmconf.sdk.common.GlobalHandlerAdapter;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfMsgHandler {
    private static final String TAG = ConfMsgHandler.class.getSimpleName();

    /**
     * Null until initUiRes runs; readers copy it to a local before use.
     */
    private GlobalHandler mGlobalHandler;

    /**
     * Message type mapped to its observers; a list is created on first registration and stays in
     * the map once emptied.
     */
    private Map<Integer, List<IViewDataObserver>> mObservedList;

    private ConfMsgHandler() {
        HCLog.i(TAG, " ConfMsgHandler " + this);
        mObservedList = new HashMap<>();
    }

    /**
     * Holder idiom: the instance is built when ConfMsgHandlerHolder is first loaded, which happens
     * on the first call here.
     */
    public static ConfMsgHandler getInstance() {
        return ConfMsgHandlerHolder.INSTANCE;
    }

    /**
     * 添加执行项到UI队列中.
     * @param runnable runnable
     */
    public void runOnMainThread(Runnable runnable) {
        // Not synchronized; with no handler yet, the runnable is dropped without notice.
        GlobalHandler globalHandler = mGlobalHandler;
        if (globalHandler != null) {
            globalHandler.post(runnable);
        }
    }

    /**
     * 添加执行项到UI队列中.
     * @param runnable runnable
     * @param delayTime delayTime
     */
    public void postDelayed(Runnable runnable, long delayTime) {
        GlobalHandler globalHandler = mGlobalHandler;
        if (globalHandler != null) {
            globalHandler.postDelayed(runnable, delayTime);
        }
    }

    /**
     * 初始化默认的UI线程
     */
    public synchronized void initUiRes() {
        // Repeat calls keep the existing handler.
        if (mGlobalHandler == null) {
            mGlobalHandler = new GlobalHandler();
        }
    }

    /**
     * 获取全局的UI线程.
     * @return globalHandler
     */
    public synchronized GlobalHandler getGlobalHandler() {
        return mGlobalHandler;
    }

    /**
     * 注册事件
     * @param msgType type
     * @param obj 注册者
     */
    public synchronized void registerObserver(final int msgType, IViewDataObserver obj) {
        List<IViewDataObserver> observerList = mObservedList.get(msgType);
        if (observerList == null) {
            observerList = new ArrayList<>();
            mObservedList.put(msgType, observerList);
        }
        // contains uses equals, so registering the same observer twice for one type keeps a single
        // entry.
        if (!observerList.contains(obj)) {
            observerList.add(obj);
        }
    }

    /**
     * 注销事件
     * @param msgType type
     * @param listener 注册者
     */
    public synchronized void unRgegisterObserver(final int msgType, IViewDataObserver listener) {
        List<IViewDataObserver> list = mObservedList.get(msgType);
        if (list != null) {
            // remove drops the first element equal to listener; an unknown type or listener is
            // ignored.
            list.remove(listener);
        }
    }

    /**
     * 删除所有msgTypes （更新数据的dataId）下所有的Observer
     * @param listener 注册者
     */
    public synchronized void unregistDataChangeListenerObj(final IViewDataObserver listener) {
        // Walks every type's list and removes the first entry that is the same reference as
        // listener, comparing by identity rather than equals.
        Iterator<Map.Entry<Integer, List<IViewDataObserver>>> iters = mObservedList.entrySet().iterator();
        while (iters.hasNext()) {
            Map.Entry<Integer, List<IViewDataObserver>> entry = iters.next();
            List<IViewDataObserver> observers = entry.getValue();
            int loc = -1;
            for (int i = 0; i < observers.size(); i++) {
                if (listener == observers.get(i)) {
                    loc = i;
                    break;
                }
            }
            if (loc != -1) {
                observers.remove(loc);
            }
        }
    }

    /**
     * 通知数据变化
     * @param dataId id
     * @param adapter adapter
     */
    public synchronized void noticeDataChange(final Integer dataId, Object adapter) {
        List<IViewDataObserver> observerList = mObservedList.get(dataId);
        if (observerList == null) {
            return;
        }
        // Sends one message per non-null observer; if initUiRes has not run, the messages are
        // obtained but never sent. The lock is held while sending, so registration waits for the
        // loop to finish.
        GlobalHandler msgHandler = mGlobalHandler;
        for (IViewDataObserver uiView : observerList) {
            if (uiView == null) {
                continue;
            }
            GlobalHandlerAdapter msgData = new GlobalHandlerAdapter(uiView, dataId, adapter);
            Message msg = Message.obtain();
            msg.obj = msgData;
            if (msgHandler != null) {
                msgHandler.sendMessage(msg);
            }
        }
    }

    private static class ConfMsgHandlerHolder {
        private static final ConfMsgHandler INSTANCE = new ConfMsgHandler();
    }
}
