/*
 * Declares the device controls for the meeting screen (rotation, camera, picture-in-picture,
 * microphone mute and beauty) plus listener registration, a red-point prompt and teardown.
 */
package com.huawei.hwmconf.presentation.interactor;

public interface DeviceHelper {
    void checkRotation();

    void orientationChanged(int rotation);

    void switchCamera();

    void setCameraMode(boolean isBlackOrWhite);

    void openCamera(final boolean isOpen);

    void setCameraAngle(final int angle);

    void openPip(boolean enable);

    void setLocalMicMute(boolean isMute);

    void openBeauty(boolean beauty);

    void addListener();

    void removeListener();

    void showMoreRedPoint();

    void destroy();
}
