/*
 * Chooses which answer buttons the incoming video conference screen shows, returned as an
 * AnswerBtnShowType.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmchat.model.AnswerBtnShowType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IUiStrategyWhenConfIncoming")
public interface IUiStrategyWhenConfIncoming {
    /**
     * 获取视频会议应答页面按钮类型
      * @return 视频接听按钮类型
     */
    AnswerBtnShowType getVideoConfIncomingAnswerBtnShowType();
}
