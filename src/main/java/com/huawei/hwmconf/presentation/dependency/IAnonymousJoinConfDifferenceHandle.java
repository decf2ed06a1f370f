/*
 * Lets the host decide the registration mode for an anonymous join and whether phone verification
 * is needed.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AutoRegisterMode;

@OpenSdkClass(name = "IAnonymousJoinConfDifferenceHandle")
public interface IAnonymousJoinConfDifferenceHandle {

    /**
     * 注册模式查询
     */
    AutoRegisterMode getAutoRegisterMode();

    boolean isNeedPhoneVerfication();
}
