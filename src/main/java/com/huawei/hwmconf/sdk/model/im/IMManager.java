/*
 * Links the conference SDK to the IM client through one eagerly created singleton. Conference
 * login state passed to login becomes an IMLoginInfo for ChatLoginLogic, which drives the IM
 * session. Its results come back through hwMLoginCallBack, which stops retries, joins the
 * meeting's chat channel and fans each event out to registered listeners. Meeting-info
 * notifications track the meeting's chat group id, joining the channel at once when the status is
 * 6 and restarting the IM login otherwise. The conference-end notification leaves that channel and
 * resets the id.
 */
package com.huawei.hwmconf.sdk.model.im;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.imsdk.ChannelAction;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM相关的统一管理类
 */
public class IMManager {

    private static final String TAG = IMManager.class.getSimpleName();

    /**
     * Created at class load, and the constructor registers the two conference callbacks with
     * NativeSDK, so loading this class subscribes to those notifications.
     */
    private static IMManager instance = new IMManager();

    /**
     * Zero means no group (none yet, or the meeting ended); a zero parsed from meeting info is
     * ignored and never overwrites this value.
     */
    private long imGroupId; // 保存当前的会议聊天组中的组id，变化时触发重新登录

    private IHwmConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfNameChanged(String name) {
            // The new name is stored for the next IM login only.
            if (mChatLoginLogic != null) {
                mChatLoginLogic.setDisplayName(name);
            }
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            if (meetingInfo == null) {
                return;
            }

            if (!TupConfig.isNeedConfChat()) {
                HCLog.i(TAG, " processConfImGroupIdChanged no need conf chat ");
                return;
            }

            // Example: "12345" parses to 12345; a missing or unparsable id gives 0 through the 0L
            // default and returns at the next check.
            long imGroupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0L);
            if (imGroupId == 0L) {
                return;
            }
            if (IMManager.this.imGroupId != imGroupId) {
                HCLog.i(TAG, "group id changed");
                IMManager.this.imGroupId = imGroupId;
                // Status 6 goes straight to joining. Any other status restarts the login, and the
                // channel is then joined from onLoginSuccess once it succeeds.
                if (HwMClient.getInstance().currentLoginStatus() != 6 && mChatLoginLogic != null) {
                    mChatLoginLogic.startReLogin();
                } else {
                    joinMeetingChannel();
                }
            }
        }
    };

    private IHwmConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String reasonDesc, ConfEndInfo confEndInfo) {
            // the meeting's chat group is left with the meeting
            if (imGroupId != 0L) {
                HwMClient.getInstance().hwMReportChannelInfo(imGroupId, 5000, ChannelAction.LEAVE_CHANNEL, null);
                // Resetting to 0 keeps a later login success from rejoining the ended meeting's
                // channel. It also means the next meeting's id, even if equal, counts as a change.
                imGroupId = 0L;
            }
        }
    };

    /**
     * Every IM session event arrives here. Each is forwarded to ChatLoginLogic first, so its retry
     * timer is updated before listeners hear of the event.
     */
    private HwMLoginCallBack hwMLoginCallBack = new HwMLoginCallBack() {
        @Override
        public void onLoginSuccess() {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.onLoginSuccess();
            }
            // Rejoining after every successful login restores channel membership for the current
            // group; while imGroupId is 0 it does nothing.
            joinMeetingChannel();
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback notifyCallback : mConfChatNotifyCallbacks) {
                    // Each listener call is wrapped on its own, so a RuntimeException from one
                    // listener is logged and the rest still receive the event.
                    try {
                        notifyCallback.onLoginSuccess();
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onLoginError(int errorCode, String errorMsg) {
            if (mChatLoginLogic != null) {
                // Hands the error to ChatLoginLogic, which schedules a retry except for codes 1102
                // and 1110, then tells the listeners.
                mChatLoginLogic.onLoginError(errorCode, errorMsg);
            }
            notifyLoginError(errorCode, errorMsg);
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback notifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        notifyCallback.onReceiveTextMessage(chatInfo);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReceiveKickoutNotify(DeviceInfo deviceInfo, long kickoutId, int kickType) {
            // ignore
        }

        @Override
        public void onReLoginSuccess(long joinGroupId) {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.onReLoginSuccess();
            }
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback notifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        notifyCallback.onReLoginSuccess(joinGroupId);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReLoginFail(int errorCode, String errorMsg) {
            if (mChatLoginLogic != null) {
                // A failed relogin is handled like a first login failure and schedules the same
                // delayed retry.
                mChatLoginLogic.onLoginError(errorCode, errorMsg);
            }
            notifyLoginError(errorCode, errorMsg);
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMessageAck) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback notifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        notifyCallback.onReceiveRtmMessage(queryChannelRtmMessageAck);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onQueryRtmMessageFailed(int errorCode, String errorMsg) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback notifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        notifyCallback.onQueryRtmMessageFailed(errorCode, errorMsg);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }
    };

    /**
     * Copy-on-write, so dispatch loops iterate over a snapshot while addListener or removeListener
     * change the list.
     */
    private CopyOnWriteArrayList<IHwmPrivateConfChatNotifyCallback> mConfChatNotifyCallbacks =
            new CopyOnWriteArrayList<>();

    /**
     * Must stay declared after hwMLoginCallBack, because instance fields initialise in textual
     * order and the callback must already be set when passed here. The conference callbacks above
     * read this field only when invoked.
     */
    private ChatLoginLogic mChatLoginLogic = new ChatLoginLogic(hwMLoginCallBack);

    private IMManager() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    /**
     * The meeting's chat group is the channel this client reports as joined, so that messages to
     * the whole meeting (RTM) may be sent there.
     */
    private void joinMeetingChannel() {
        if (imGroupId != 0L) {
            HwMClient.getInstance().hwMReportChannelInfo(imGroupId, 5000, ChannelAction.JOIN_CHANNEL, null);
        }
    }

    /**
     * Called for both login and relogin failures, with the same per-listener exception isolation
     * as the other dispatch loops.
     */
    private void notifyLoginError(int loginId, String desc) {
        if (mConfChatNotifyCallbacks != null) {
            for (IHwmPrivateConfChatNotifyCallback listener : mConfChatNotifyCallbacks) {
                try {
                    listener.onLoginError(loginId, desc);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    public static IMManager getInstance() {
        return instance;
    }

    /**
     * 增加聊天注册的监听器
     * @param listener 注册的监听器
     */
    public synchronized void addListener(IHwmPrivateConfChatNotifyCallback listener) {
        // Null and already-registered listeners are ignored, so a listener is notified at most
        // once per event. Being synchronized keeps the contains-then-add check atomic with other
        // add and remove calls.
        if (listener == null || mConfChatNotifyCallbacks.contains(listener)) {
            return;
        }
        mConfChatNotifyCallbacks.add(listener);
    }

    /**
     * 移除聊天注册的监听器
     * @param listener 注册的监听器
     */
    public synchronized void removeListener(IHwmPrivateConfChatNotifyCallback listener) {
        mConfChatNotifyCallbacks.remove(listener);
    }

    /**
     * 登录IM的消息中心
     * @param loginStatePrivateInfo IM登录状态信息
     */
    public void login(LoginPrivateStateInfo loginStatePrivateInfo) {
        if (loginStatePrivateInfo == null) {
            HCLog.e(TAG, "loginStateInfo is null");
            return;
        }

        // The not-logged-in and logging-out states return without touching the IM session; every
        // other state produces login info.
        if (loginStatePrivateInfo.getLoginState() == LoginState.LOGIN_STATUS_UN_LOGIN
                || loginStatePrivateInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGOUTING) {
            return;
        }

        if (mChatLoginLogic != null) {
            // The conference uuid becomes the IM account and the access token the IM token.
            // ChatLoginLogic then compares this with the last info to decide whether to log in,
            // refresh or do nothing.
            IMLoginInfo loginInfo = new IMLoginInfo(loginStatePrivateInfo.getAccessToken(),
                loginStatePrivateInfo.getUuid(), loginStatePrivateInfo.getMaaUri(),
                loginStatePrivateInfo.getIsGrayUser());
            mChatLoginLogic.loginInfoChanged(loginInfo);
        }

    }

    /**
     * 登出IM的消息中心
     */
    public void logout() {
        if (mChatLoginLogic != null) {
            // Stops retries, logs out and forgets the login info on the main thread; imGroupId is
            // left unchanged.
            mChatLoginLogic.clearLoginInfo();
        }
    }

}
