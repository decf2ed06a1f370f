/*
 * Boolean hook the host implements to decide camera behaviour when the conference goes to the
 * background.
 */
package com.huawei.cloudlink.openapi.dependency;

/**
 * 会议后台视频策略
 *
 */
public interface ICloseCameraStrategy {
    boolean isCloseCameraWhenConfEnterBackground();
}
