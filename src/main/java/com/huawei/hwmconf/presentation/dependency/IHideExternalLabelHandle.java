/*
 * Single query that tells the conference UI whether to hide the external label.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IHideExternalLabelHandle")
public interface IHideExternalLabelHandle {
    /**
     * 是否隐藏外部标识
     */
    boolean onHideExternalLabelEvent();
}
