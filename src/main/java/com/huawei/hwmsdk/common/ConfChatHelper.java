/*
 * Forwards conference-chat login and logout to IMManager, but only when TupConfig says conference
 * chat is needed. Otherwise each call logs and returns without touching IMManager.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.im.IMManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

/**
 * 会议聊天帮助类
 *
 */
public class ConfChatHelper {

    private static final String TAG = ConfChatHelper.class.getSimpleName();

    /**
     * 登录会议聊天
     *
     * @param loginStateInfo 登录状态信息
     */
    public static void login(LoginPrivateStateInfo loginStateInfo) {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not login ");
            return;
        }
        // The login state is passed on as it is, with no null check here.
        IMManager.getInstance().login(loginStateInfo);
    }

    /***
     * 退出会议聊天
     */
    public static void logout() {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not logout");
            return;
        }
        IMManager.getInstance().logout();
    }
}
