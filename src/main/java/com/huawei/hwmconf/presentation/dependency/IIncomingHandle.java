/*
 * Lets the host set the answer type separately for incoming calls and incoming conferences, each
 * as an HWMIncomingAnswerType.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IIncomingHandle")
public interface IIncomingHandle {
    /**
     * 呼叫来电时应答方式指定
     * @return HWMIncomingAnswerType
     */
    HWMIncomingAnswerType answerTypeOnCallIncoming();

    /**
     * 会议来电时应答方式指定
     * @return HWMIncomingAnswerType
     */
    HWMIncomingAnswerType answerTypeOnConfIncoming();
}
