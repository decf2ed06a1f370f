/*
 * Implements every private login notification with an empty body. This covers private login state,
 * raw and corporate config changes, user VMR config, NSS surveys, conference notices, pair-code
 * results, corporate join auditing and invitation-setting changes. No argument is read or stored,
 * so the class holds no state and the calls may arrive in any order. A subclass overrides only the
 * notifications it needs.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginNssSurveyNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

/**
 * 私有侧登录相关的回调
 *
 */
public class PrivateLoginNotifyCallback implements IHwmPrivateLoginNotifyCallback {

    @Override
    public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStatusInfo) {

    }


    @Override
    public void onConfigInfoChanged(String config) {

    }

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam config) {

    }

    @Override
    public void onUserVmrConfigInfoChanged(UserVmrConfigInfo vmrConfigInfo) {

    }

    @Override
    public void onNssSurveyNotify(LoginNssSurveyNotifyInfo loginNssInfo) {

    }

    @Override
    public void onConfNoticeNotify(LoginConfNoticeNotifyInfo conNoticeInfo) {
    }

    @Override
    public void onRequestPairCodeNotify(ProjectionCodeInfo pairCodeResult) {
    }

    @Override
    public void onJoinCorpAuditing() {

    }

    @Override
    public void onInvitationSettingChanged(boolean isCorpEnableInvitation) {
    }
}
