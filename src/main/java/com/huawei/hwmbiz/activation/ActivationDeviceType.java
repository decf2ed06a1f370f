/*
 * Lists the two kinds of device an activation page can belong to.
 */
package com.huawei.hwmbiz.activation;

/**
 * 激活页面所属的设备类型
 */
public enum ActivationDeviceType {
    IDEAHUB,
    SMARTROOMS
}
