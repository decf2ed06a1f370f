/*
 * Lets the host choose whether the microphone and camera start on after a conference invitation is
 * accepted.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IDeviceStrategyWhenConfAccept")
public interface IDeviceStrategyWhenConfAccept {

    /**
     * 会议接受后是否开麦
     * @return 会议接受后是否默认开麦
     */
    boolean isTurnOnMicWhenConfAccept();

    /**
     * 会议接受后是否开摄像头
     * @return 会议接受后是否默认开摄像头
     */
    boolean isTurnOnCameraWhenConfAccept();
}
