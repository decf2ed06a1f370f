/*
 * Keeps the IM message-server session in step with the login details it is handed.
 * loginInfoChanged compares the previous and new IMLoginInfo and chooses among logging in, logging
 * out, refreshing the token, or a full logout followed by login. A login failure reported back
 * through the callbacks schedules a one-shot retry after RE_LOGIN_TIMEOUT seconds, and any success
 * or new decision cancels it. The retry, startReLogin and clearLoginInfo do their work on the main
 * thread. Each of them reuses the stored mLoginInfo.
 */
package com.huawei.hwmconf.sdk.model.im;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.HwMServerInfo;
import com.huawei.imsdk.HwMUserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class ChatLoginLogic {

    private static final String TAG = ChatLoginLogic.class.getSimpleName();

    /**
     * Delay in seconds before a failed login is retried; startReLoginTimer multiplies it by 1000,
     * so the retry fires after 15000 ms.
     */
    private static final int RE_LOGIN_TIMEOUT = 15; // 15 s

    /**
     * Converted to milliseconds in login: 150 * 1000L = 150000 ms is handed to
     * hwMSetWaitResendTime before each login request.
     */
    private static final int RE_SEND_TIMEOUT = 150; //im重发时间

    private IMLoginInfo mLoginInfo;

    /**
     * Holds at most one pending retry timer and is null when none is scheduled; it is written only
     * inside the synchronized start and stop methods, and volatile so other threads see the latest
     * reference.
     */
    private volatile Timer mReLoginTimer = null;

    /**
     * Sent as the user's display name on the next login; an established session is not updated
     * when it changes.
     */
    private String mDisplayName = "";

    private HwMLoginCallBack mLoginCallBack;

    public ChatLoginLogic(HwMLoginCallBack callBack) {
        mLoginCallBack = callBack;
    }

    public void setDisplayName(String name) {
        // A null name is ignored, so the previous value is kept.
        if (name != null && !name.equals(mDisplayName)) {
            mDisplayName = name;
        }
    }

    /**
     * isCanLogin requires non-empty account, MAA URI and token. Example: old null and new complete
     * gives false then true, so it logs in; old complete and new with an empty token gives true
     * then false, so it logs out. When both are usable, the current client status decides. For
     * status 3 or 6, only an account, URI or gray-flag change forces a new session, and a
     * token-only change calls refreshLoginToken. For any other status, a difference in any of the
     * four fields forces it.
     */
    public void loginInfoChanged(IMLoginInfo loginInfo) {
        HCLog.i(TAG, " loginInfoChanged: " + buildLoginInfo(loginInfo));

        // The previous value is kept aside before overwriting so both can be compared; later
        // retries read the new value from the field.
        IMLoginInfo oldLoginInfo = mLoginInfo;
        mLoginInfo = loginInfo;

        boolean oldCanLogin = isCanLogin(oldLoginInfo);
        boolean newCanLogin = isCanLogin(loginInfo);
        HCLog.i(TAG, " loginInfoChanged oldCanLogin: " + oldCanLogin + " newCanLogin: " + newCanLogin);

        if (oldCanLogin && !newCanLogin) {
            HCLog.i(TAG, " logout ");
            stopReLoginTimer();
            logout();
        } else if (!oldCanLogin && newCanLogin) {
            stopReLoginTimer();
            login(loginInfo);
        } else if (oldCanLogin && newCanLogin) {
            HCLog.i(TAG, " login status: " + HwMClient.getInstance().currentLoginStatus());
            if (HwMClient.getInstance().currentLoginStatus() == 3
                    || HwMClient.getInstance().currentLoginStatus() == 6) {
                stopReLoginTimer();
                // Both infos passed isCanLogin to get here, so their account and URI are non-null
                // and these equals calls cannot meet null.
                if (isNeedReLogin(oldLoginInfo, loginInfo)) {
                    HCLog.i(TAG, " mma or account is changed. need relogin ");
                    logout();
                    login(loginInfo);
                } else {
                    HCLog.i(TAG, " no need relogin refrash token ");
                    HwMClient.getInstance().refreshLoginToken(loginInfo.getToken());
                }
            } else {
                if (!isSameLoginInfo(oldLoginInfo, loginInfo)) {
                    HCLog.i(TAG, " login info is not same need relogin ");
                    stopReLoginTimer();
                    logout();
                    login(loginInfo);
                } else {
                    HCLog.i(TAG, " login info is same ");
                }
            }
        } else {
            HCLog.w(TAG, " old and new info not support login, do nothing.");
        }
    }

    public void onLoginError(int errorCode, String desc) {
        HCLog.i(TAG, " onLoginError errorId: " + errorCode + " desc: " + desc);
        // Codes 1102 and 1110 return without scheduling a retry; every other code schedules one.
        if (errorCode == 1102 || errorCode == 1110) {
            // 暂不处理
            return;
        }
        // Posted to the main thread so scheduling runs on the same thread as startReLogin,
        // clearLoginInfo and the timer's own retry.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                startReLoginTimer(RE_LOGIN_TIMEOUT);
            }
        });
    }

    public void onReLoginSuccess() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
            }
        });
    }

    public void onLoginSuccess() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
            }
        });
    }

    public String getAccount() {
        if (mLoginInfo != null) {
            return mLoginInfo.getAccount();
        }
        return "";
    }

    /**
     * Forces a fresh session with the stored info. It cancels any pending retry, then logs out and
     * back in, but only if the stored info is still usable.
     */
    public void startReLogin() {
        HCLog.i(TAG, " startReLogin ");
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
                if (isCanLogin(mLoginInfo)) {
                    logout();
                    login(mLoginInfo);
                }
            }
        });
    }

    /**
     * Nulling the info after logout makes a queued retry find isCanLogin false and do nothing. It
     * also makes the next loginInfoChanged treat its argument as a first login.
     */
    public void clearLoginInfo() {
        HCLog.i(TAG, " clearLoginInfo ");
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopReLoginTimer();
                logout();
                mLoginInfo = null;
            }
        });
    }

    private void login(IMLoginInfo loginInfo) {
        HCLog.i(TAG, " start login ");
        String mma = loginInfo.getMaaUri();
        String[] address = mma.split(":");
        if (address != null && address.length >= 2) {
            String ip = address[0];
            int port = StringUtil.stringToInt(address[1], 27443);
            HwMServerInfo hwMServerInfo = new HwMServerInfo(ip, port, "");
            // Gray users get a fixed SNI server name for the TLS handshake; all others get an
            // empty one.
            hwMServerInfo.setSniServerName(loginInfo.isGrayUser() ? "im.welink.huaweicloud.com" : "");

            // The device key is the Android ID's bytes hashed with FileUtil.encryptSHA256, not the
            // raw ID.
            String uniqKey = FileUtil.encryptSHA256(
                    DeviceUtil.getAndroidId(TupHelper.getInstance().getApp()).getBytes());
            String language = LanguageUtil.getSelectedLanguage(TupHelper.getInstance().getApp()).toLowerCase();
            // The device-type byte is 0x03 on tablets and 0x01 otherwise; the display name is
            // whatever setDisplayName last stored, empty by default.
            HwMUserInfo hwMUserInfo = new HwMUserInfo(loginInfo.getAccount(), mDisplayName,
                loginInfo.getToken(), "2", uniqKey, language, android.os.Build.MODEL,
                    LayoutUtil.isTablet(Utils.getApp())? (byte)0x03 : (byte)0x01);
            HwMClient.getInstance().hwMSetWaitResendTime(RE_SEND_TIMEOUT * 1000L); //配置im重发等待时间，毫秒单位;
            // In IMManager this callback forwards results back to onLoginSuccess, onLoginError or
            // onReLoginSuccess, which manage the retry timer.
            HwMClient.getInstance().hwMLoginMsgServer(hwMServerInfo, hwMUserInfo, 10000L, mLoginCallBack);
        } else {
            HCLog.e(TAG, " login error mma is not valid ");
        }
    }

    private void logout() {
        HCLog.i(TAG, " start logout ");
        HwMClient.getInstance().hwMLogoutMsgServer();
    }

    private boolean isCanLogin(IMLoginInfo loginInfo) {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getAccount()) || TextUtils.isEmpty(loginInfo.getMaaUri())
                || TextUtils.isEmpty(loginInfo.getToken())) {
            return false;
        }
        return true;
    }

    /**
     * Builds log text: account and token pass through StringUtil.formatString, while the URI is
     * logged as it is.
     */
    private String buildLoginInfo(IMLoginInfo loginInfo) {
        if (loginInfo == null) {
            return " imLoginInfo is null ";
        }
        StringBuffer ss = new StringBuffer();
        ss.append(" account: " + StringUtil.formatString(loginInfo.getAccount()));
        ss.append(" token: " + StringUtil.formatString(loginInfo.getToken()));
        ss.append(" maaUri: " + loginInfo.getMaaUri());
        return ss.toString();
    }

    private boolean isNeedReLogin(IMLoginInfo newLoginInfo, IMLoginInfo oldLoginInfo) {
        return !newLoginInfo.getAccount().equals(oldLoginInfo.getAccount())
                || !newLoginInfo.getMaaUri().equals(oldLoginInfo.getMaaUri())
                || newLoginInfo.isGrayUser() != oldLoginInfo.isGrayUser();
    }

    /**
     * Unlike isNeedReLogin, this also compares the token, so a token-only change counts as
     * different.
     */
    private boolean isSameLoginInfo(IMLoginInfo newLoginInfo, IMLoginInfo oldLoginInfo) {
        return newLoginInfo.getAccount().equals(oldLoginInfo.getAccount())
                && newLoginInfo.getMaaUri().equals(oldLoginInfo.getMaaUri())
                && newLoginInfo.getToken().equals(oldLoginInfo.getToken())
                && newLoginInfo.isGrayUser() == oldLoginInfo.isGrayUser();
    }

    /**
     * Purge then cancel discards the scheduled task and ends the timer thread. A task already
     * running can still finish, which is one reason the retry rechecks isCanLogin.
     */
    private synchronized void stopReLoginTimer() {
        HCLog.i(TAG, " enter stopReLoginTimer ");

        if (mReLoginTimer != null) {
            mReLoginTimer.purge();
            mReLoginTimer.cancel();
            mReLoginTimer = null;
        }
    }

    /**
     * Replaces any pending timer so only one retry is scheduled at a time. Each call creates a new
     * Timer thread that runs its task once after time seconds.
     */
    private synchronized void startReLoginTimer(int time) {
        HCLog.i(TAG, " startReLoginTimer ");

        stopReLoginTimer();
        mReLoginTimer = new Timer("im_chat_relogin_timer");
        mReLoginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The retry hops from the timer thread to the main thread and rechecks the stored
                // info, since clearLoginInfo may have nulled it meanwhile.
                HwmContext.getInstance().runOnMainThread(() -> {
                    HCLog.i(TAG, " relogin delayed ");
                    if (isCanLogin(mLoginInfo)) {
                        logout();
                        login(mLoginInfo);
                    }
                });
            }
        }, time * 1000);
    }
}
