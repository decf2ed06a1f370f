package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 状态信息
 */
@OpenSdkClass(name = "TokenInvalidState")
public class TokenInvalidState {

}
