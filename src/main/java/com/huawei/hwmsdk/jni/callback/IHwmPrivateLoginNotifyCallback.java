/*
 * Receives login-side notifications about configuration, corporate and meeting-room settings,
 * conference notices, private login state, pairing codes, satisfaction surveys and invitation
 * settings. Configuration info arrives as a raw JSON string to be parsed by the implementer. The
 * other changes come as typed model objects or a bare boolean.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginNssSurveyNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

/**
 * CorpConfigParam comes from the model.param package, while every other payload here is a
 * model.result type. onJoinCorpAuditing carries no payload at all, so implementers get only the
 * event.
 */
public interface IHwmPrivateLoginNotifyCallback {

    /**
     * 配置信息监听<br/>
     *
     * @param jsonMsg 配置信息
     */
    void onConfigInfoChanged(String jsonMsg);

    /**
     * 加入企业审核中回调<br/>
     */
    void onJoinCorpAuditing();

    /**
     * 企业配置信息变更回调<br/>
     */
    void onCorpConfigInfoChanged(CorpConfigParam param);

    /**
     * 会议公告通知回调<br/>
     */
    void onConfNoticeNotify(LoginConfNoticeNotifyInfo param);

    /**
     * 用户会议室配置信息变更通知<br/>
     */
    void onUserVmrConfigInfoChanged(UserVmrConfigInfo param);

    /**
     * 状态回调函数<br/>
     */
    void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo param);

    /**
     * 请求投屏码回调函数<br/>
     */
    void onRequestPairCodeNotify(ProjectionCodeInfo param);

    /**
     * 满意度调查通知的回调函数<br/>
     */
    void onNssSurveyNotify(LoginNssSurveyNotifyInfo param);

    /**
     * 邀请设置变更通知<br/>
     */
    void onInvitationSettingChanged(boolean param);

}
