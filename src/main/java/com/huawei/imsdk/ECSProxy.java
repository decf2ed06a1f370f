/*
 * Bridges Java to a native messaging connection identified by an integer handle. It creates,
 * starts, stops and reconnects that connection and sends messages whose results arrive
 * asynchronously. Each send returns a sequence number, and the result callback is stored in
 * callbackMap under that number as a decimal string. The private on… methods remove the callback
 * by the same key under lock, so each callback fires at most once, whether an ack, an error, a
 * timeout, a stop or a reconnect comes first. The AckMsgListener decodes incoming payloads and
 * maps sequence numbers to client message ids, so it must be set whenever callbacks can be
 * pending.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.ChatNotify;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.chat.WithdrawChatAck;
import com.huawei.imsdk.msg.login.UserLogout;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;
import com.huawei.imsdk.msg.rtm.RtmMessageNotify;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

/**
 * <与ECS底层进行数据交互的代理>
 */
class ECSProxy {
    /**
     * Error code passed to onConnectError when the native start call fails.
     */
    public static final int MIM_NBR_TIMEOUT = 1000;

    /**
     * -1 marks that there is no native handle; every native call receives this value.
     */
    private int handle = -1;

    /**
     * Creating the handle is a side effect of field initialization, so a new instance already owns
     * a native handle if creation succeeded. The log tag is that handle's number.
     */
    private String TAG = String.valueOf(handle = createHandle());

    private Context mContext;

    private AckMsgListener ackListener;

    private HwMListener hwMListener;

    /**
     * Pending result callbacks, keyed by the decimal string of their sequence number; all access
     * to the map goes through lock.
     */
    private final HashMap<String, HwMResultCallback> callbackMap = new HashMap<>();

    private final Object lock = new Object();

    public interface AckMsgListener {
        /**
         * handleReceiveMsg
         *
         * @param cmdcode cmdcode
         * @param data    data
         * @param servertime servertime
         * @return handleReceiveMsg
         */
        BaseMsg handleReceiveMsg(int cmdcode, String data, long servertime);

        /**
         * findClientMsgId
         *
         * @param sno sno
         * @return findClientMsgId
         */
        String findClientMsgIdForGroupChat(String sno);
    }

    /**
     * Does nothing for an empty path. Otherwise it makes sure the log file exists before the
     * logger is initialized with it.
     */
    static void initLogger(int sdk_out_log_level, String stringsPath) {
        if (TextUtils.isEmpty(stringsPath)) {
            return;
        }
        //日志路径不存在时先创建
        if (!HwMCommonUtils.isExist(stringsPath)) {
            HwMCommonUtils.createFile(stringsPath);
        }
        Logger.initLogger(sdk_out_log_level, stringsPath);

    }

     boolean init(Context mcontext, int sdk_out_log_level, String stringsPath) {
        //判断参数
        if (mcontext == null) {
            Logger.error(TAG, "context is null");
            return false;
        }

        this.mContext = mcontext;
        initLogger(sdk_out_log_level, stringsPath);
        // Recreates the handle only when it is negative, that is, after unInit or after a failed
        // creation at construction. The tag is then renamed to the new handle.
        if (handle < 0) {
            Logger.info(TAG, "handle need create");
            handle = createHandle();
            if (handle < 0) {
                Logger.error(TAG, "create handle failed");
                return false;
            } else {
                TAG = String.valueOf(handle);
            }
        }
        Logger.info(TAG,"handle is created:" + handle);

        return true;
    }

     void unInit() {
        // Stops first, while ackListener is still set, because cancelling pending callbacks looks
        // up client ids through it.
        stopProxy();
        ackListener = null;
        this.mContext = null;
        // The handle is destroyed only if valid and then marked -1, so startProxy refuses to run
        // until init creates a new handle.
        if (handle >= 0) {
            destoryHandle(handle);
        }
        handle = -1;
    }

     boolean startProxy(Context mContext, String nbrip, String nbrport, String certFile,
                        String tlsServerName, long sendmsg_timeout, HwMListener listener) {
        if (handle < 0) {
            Logger.error(TAG, "handle is error,please init first");
            return false;
        }
        this.hwMListener = listener;
        // Uses the context argument, which shadows the field set by init. The raw meta-info
        // resource is read into a string and passed to the native start.
        InputStream inputSteam = mContext.getResources().openRawResource(R.raw.__metainfo);
        String _mateInfo = HwMCommonUtils.getStringFromInputStream(inputSteam);
        boolean ret = start(handle, nbrip, nbrport, certFile, _mateInfo, tlsServerName, sendmsg_timeout);
        if (!ret) {
            // On failure, the listener receives onConnectError with MIM_NBR_TIMEOUT from a pool
            // thread after a 50 ms sleep, not from the calling thread. The listener field is read
            // only when the task runs.
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                    }
                    hwMListener.onConnectError(MIM_NBR_TIMEOUT, "start connect failed");
                }
            });
        }

        return ret;
    }

     void reconnectProxy(HwMListener newListener) {
        synchronized (lock) {
            // Takes a snapshot and clears the map under the lock, so callbacks run against the
            // copy. Because the lock is reentrant, a registration made from inside a callback
            // lands in the emptied map; it is neither cancelled nor able to disturb the iteration.
            HashMap<String, HwMResultCallback> tmpCallbackMap = new HashMap<>(callbackMap);
            callbackMap.clear();
            Set<String> sets = tmpCallbackMap.keySet();
            for (String key : sets) {
                HwMResultCallback callback = tmpCallbackMap.get(key);
                if (callback != null) {
                    // Group chat sends are reported by their client message id when ackListener
                    // knows one, and otherwise by the sequence number key. ackListener must be
                    // non-null here.
                    String cliendId = ackListener.findClientMsgIdForGroupChat(key);
                    if (cliendId != null) {
                        callback.onFailure(cliendId, HwMCommonDefines.ERROR_REQUEST_CANCEL,
                                "network is disconnect,cancel all request for reconnect");
                        continue;
                    }
                    callback.onFailure(key, HwMCommonDefines.ERROR_REQUEST_CANCEL,
                            "network is disconnect,cancel all request for reconnect");
                }
            }
        }
        // A null argument keeps the current listener.
        if (newListener != null) {
            this.hwMListener = newListener;
        }
        reconnect(handle);
    }

     long sendMessage(String msg, int cmdcode, long timeout, HwMResultCallback callback) {
        // Timeouts below 1000 ms are raised to 1000; for example, 200 becomes 1000.
        if (timeout < 1000) {
            Log.e(TAG, "timeout is give too small,set default 1000ms");
            timeout = 1000;
        }
        long sno = sendMsgWithCallBack(handle, msg, cmdcode, timeout);
        // Only positive sequence numbers are tracked. Logout requests never get a stored callback,
        // so this class never invokes their callback.
        if (sno > 0 && callback != null && cmdcode != UserLogout.MSGCODE) {
            synchronized (lock) {
                String key = String.valueOf(sno);
                callbackMap.remove(key);
                callbackMap.put(key, callback);
            }
        }
        return sno;
    }

    private native long sendMsgWithCallBack(int handle, String msg, int cmdcode, long versatility);

     void setNotifyCallback(int cmdcode) {
        setNotifyMsgCallback(handle, cmdcode);
    }

    private native void setNotifyMsgCallback(int handle, int cmdcode);

     HwMListener getHwMListener() {
        return hwMListener;
    }

     void stopProxy() {
        synchronized (lock) {
            // Uses the same snapshot-and-clear pattern as reconnectProxy. Every pending request
            // fails with ERROR_REQUEST_CANCEL before the native stop.
            HashMap<String, HwMResultCallback> tmpCallbackMap = new HashMap<>(callbackMap);
            callbackMap.clear();

            Set<String> sets = tmpCallbackMap.keySet();
            for (String key : sets) {
                HwMResultCallback callback = tmpCallbackMap.get(key);
                if (callback != null) {
                    String cliendId = ackListener.findClientMsgIdForGroupChat(key);
                    if (cliendId != null) {
                        callback.onFailure(cliendId, HwMCommonDefines.ERROR_REQUEST_CANCEL,
                                "stop connect,cancel all request");
                        continue;
                    }
                    callback.onFailure(key, HwMCommonDefines.ERROR_REQUEST_CANCEL,
                            "stop connect,cancel all request");

                }
            }
        }

        stop(handle);
    }

     boolean isProxyConnected() {
        return isConnected(handle);
    }

     void setAckListener(AckMsgListener listener) {
        ackListener = listener;
    }


     private native int createHandle();

     private native boolean isConnected(int handle);

     private native void stop(int handle);

     private native void destoryHandle(int handle);

     private native boolean init();

     private native boolean start(int handle, String nbr_ip, String nbr_port, String cerFilePath, String mateInfo, String tlsServerName, long timeout);

     private native void reconnect(int handle);

    /**
     * onReceiverMsg
     *
     * @param sno        sno
     * @param cmdCode    cmdCode
     * @param data       data
     * @param serverTime serverTime
     */
    private void onReceiveMsg(final long sno, int cmdCode, String data, long serverTime) {
        Logger.warn(TAG, "receive serverTime:" + serverTime);
        // Empty payloads are dropped without decoding.
        if (!TextUtils.isEmpty(data)) {
            if (ackListener == null) {
                Logger.error(TAG, "not find decodeListener,return,cmdcode:" + cmdCode);
                return;
            }

            Logger.debug(TAG, "decodeReceiveMsg");
            // The listener turns the raw data into a message; a null result ends processing here.
            BaseMsg baseMsg = ackListener.handleReceiveMsg(cmdCode, data, serverTime);

            if (baseMsg == null) {
                Logger.info(TAG,"baseMsg is null return ");
                return;
            }

            // Only acks complete a pending request; other decoded messages are not handled further
            // here.
            if (baseMsg instanceof BaseAckMsg) {
                Logger.debug(TAG, "receive Message is type BaseAckMsg");
                final BaseAckMsg ackMsg = (BaseAckMsg) baseMsg;
                // The callback is wrapped in a Runnable so it runs on a ThreadManager thread
                // instead of the thread that delivered the message.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            final String snokey = String.valueOf(sno);
                            // Removing under the lock means a later timeout or error for the same
                            // sno finds nothing and stays silent.
                            HwMResultCallback callback = callbackMap.remove(snokey);
                            String snoToClientId = ackListener.findClientMsgIdForGroupChat(snokey);
                            if (callback != null) {
                                // Result 0 is success. Group chat acks report their clientMsgId;
                                // all other acks report the sno key.
                                if (ackMsg.result == 0) {
                                    //1对多聊天消息ack返回。方便开发者进一步查询消息状态
                                    if (ackMsg instanceof GroupChatAck) {
                                        callback.onSuccess(((GroupChatAck) ackMsg).clientMsgId, ackMsg);
                                    } else {
                                        callback.onSuccess(snokey, ackMsg);
                                    }
                                } else {
                                    //1对多消息发送失败回，方便开发者进行消息重发，从而先进行消息体的查询
                                    if (ackMsg instanceof GroupChatAck) {
                                        // An empty clientMsgId in the ack falls back to the id the
                                        // listener mapped from the sno, which may be null.
                                        if (((GroupChatAck) ackMsg).clientMsgId.length() > 0) {
                                            snoToClientId = ((GroupChatAck) ackMsg).clientMsgId;
                                        }
                                        callback.onFailure(snoToClientId, ackMsg.result, ackMsg.resultDesc);
                                    } else {
                                        callback.onFailure(snokey, ackMsg.result, ackMsg.resultDesc);
                                    }
                                }

                            }
                        }
                    }
                };
                // 这些消息码的ack在消息线程中处理，其余进入固定线程池
                if (ackMsg.getMsgCode() == GroupChatAck.MSGCODE || ackMsg.getMsgCode() == QueryRoamingMsgAck.MSGCODE ||
                        ackMsg.getMsgCode() == ChatNotify.MSGCODE || ackMsg.getMsgCode() == RtmMessageNotify.MSGCODE
                        || ackMsg.getMsgCode() == QueryChannelRtmMessageAck.MSGCODE || ackMsg.getMsgCode() == WithdrawChatAck.MSGCODE) {
                    ThreadManager.getInstance().addMessageThread(runnable);
                }else{
                    ThreadManager.getInstance().addToFixedThreadPool(runnable);
                }
            }
        }
    }

    /**
     * 错误消息上报,根据sno进行查找sno对应的resultcallback
     *
     * @param sno     sno
     * @param cmdcode cmdcode
     * @param errid   errid
     * @param desc    desc
     */
    private void onError(long sno, int cmdcode, int errid, String desc) {
        Logger.error(TAG, "receive error msg: code=" + errid + ",desc=" + desc);
        synchronized (lock) {
            final String snokey = String.valueOf(sno);
            // Unlike the timeout path, errors are reported under the sno key without a client-id
            // lookup.
            HwMResultCallback callback = callbackMap.remove(snokey);
            if (callback != null) {
                callback.onFailure(snokey, errid, desc);
            }
        }
    }

    /**
     * nbr连接超时的回调
     *
     * @param isCancel isCancel
     */
    private void onConnectTimeout(boolean isCancel) {
        Logger.error(TAG, "TLS Connect timeout");
        if (hwMListener != null) {
            // A cancelled connect reports ERROR_REQUEST_CANCEL (9998) and an expired one reports
            // ERROR_REQUEST_TIMEOUT (9999). With no listener, this and the other connection events
            // are only logged.
            if (isCancel) {
                hwMListener.onConnectError(HwMCommonDefines.ERROR_REQUEST_CANCEL, "connect time out");
            } else {
                hwMListener.onConnectError(HwMCommonDefines.ERROR_REQUEST_TIMEOUT, "connect time out");
            }

        }
    }

    /**
     * onConnectSuccess
     */
    private void onConnectSuccess() {
        Logger.info(TAG, "TLS Connect success");
        if (hwMListener != null) {
            hwMListener.onConnectSuccess();
        }
    }

    /**
     * onConnectError
     *
     * @param errid errid
     * @param desc  desc
     */
    private void onConnectError(int errid, String desc) {
        Logger.error(TAG, "TLS Connect error");
        if (hwMListener != null) {
            hwMListener.onConnectError(errid, desc);
        }
    }

    /**
     * 超时或者取消的情况的回调
     *
     * @param sno     sno
     * @param cmdcode cmdcode
     * @param isCanceled isCanceled
     */
    private void onMsgTimeout(long sno, int cmdcode, boolean isCanceled) {
        Logger.error(TAG, "onMsgTimeout");
        synchronized (lock) {
            final String snokey = String.valueOf(sno);
            HwMResultCallback callback = callbackMap.remove(snokey);
            if (callback != null) {
                // There are four outcomes: a cancel code or a timeout code, each reported under
                // the client id if the listener maps one, and otherwise under the sno key. Only a
                // cancelled request with a client id gets the reconnect message text.
                String cliendId = ackListener.findClientMsgIdForGroupChat(String.valueOf(sno));
                if (isCanceled) {
                    if (cliendId != null) {
                        callback.onFailure(cliendId,
                                HwMCommonDefines.ERROR_REQUEST_CANCEL,
                                "network is disconnect,cancel all request for reconnect");
                    } else {
                        callback.onFailure(snokey,
                                HwMCommonDefines.ERROR_REQUEST_CANCEL,
                                "request cancel");
                    }
                } else {
                    if (cliendId != null) {
                        callback.onFailure(cliendId,
                                HwMCommonDefines.ERROR_REQUEST_TIMEOUT,
                                "request timeout");
                    } else {
                        callback.onFailure(snokey,
                                HwMCommonDefines.ERROR_REQUEST_TIMEOUT,
                                "request timeout");
                    }
                }
            }
        }
    }


}
