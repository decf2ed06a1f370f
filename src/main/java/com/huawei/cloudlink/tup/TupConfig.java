/*
 * Process-wide settings held in static fields, written by static setters and read by static
 * getters from anywhere without an instance. Screen share starts enabled, while feedback,
 * conference chat and external capture start disabled. The notification handle, virtual background
 * path and TV terminal type start as null until set. TupManager.resetPlatformType reads the TV
 * terminal type, so that value should be set before the platform type is reset.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;

public class TupConfig {

    private static boolean needScreenShare = true;
    private static boolean needFeedback = false;
    private static boolean needConfChat = false;

    public static boolean isNeedFeedback() {
        return needFeedback;
    }

    public static void setNeedFeedback(boolean needFeedback) {
        TupConfig.needFeedback = needFeedback;
    }

    public static boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public static void setNeedScreenShare(boolean needScreenShare) {
        TupConfig.needScreenShare = needScreenShare;
    }

    public static boolean isNeedConfChat() {
        return needConfChat;
    }

    public static void setNeedConfChat(boolean needConfChat) {
        TupConfig.needConfChat = needConfChat;
    }

    public static IScreenShareNotificationHandle getScreenShareNotificationHandle() {
        return screenShareNotificationHandle;
    }

    public static void setScreenShareNotificationHandle(
            IScreenShareNotificationHandle screenShareNotificationHandle) {
        TupConfig.screenShareNotificationHandle = screenShareNotificationHandle;
    }

    /**
     * Declared after its accessors, which is fine for a static field with no initializer: it
     * defaults to null until setScreenShareNotificationHandle runs.
     */
    private static IScreenShareNotificationHandle screenShareNotificationHandle;

    /**
     * The path is stored without any check and stays null until set.
     */
    private static String virtualBackgroundResourcePath;

    public static String getVirtualBackgroundResourcePath() {
        return virtualBackgroundResourcePath;
    }

    public static void setVirtualBackgroundResourcePath(String virtualBackgroundResourcePath) {
        TupConfig.virtualBackgroundResourcePath = virtualBackgroundResourcePath;
    }

    /**
     * Off by default; only setIsEnableExternalCapture turns it on.
     */
    private static boolean isEnableExternalCapture = false;

    public static boolean isIsEnableExternalCapture() {
        return isEnableExternalCapture;
    }

    public static void setIsEnableExternalCapture(boolean isEnableExternalCapture) {
        TupConfig.isEnableExternalCapture = isEnableExternalCapture;
    }

    /**
     *  tv终端类型 android_smart：android智慧屏 android_box：android盒子
     *
     */
    private static String tvTerminalType;

    /**
     * resetPlatformType compares this value with android_smart and android_box; any other value,
     * including null, falls through to its screen checks.
     */
    public static String getTvTerminalType() {
        return tvTerminalType;
    }

    public static void setTvTerminalType(String tvTerminalType) {
        TupConfig.tvTerminalType = tvTerminalType;
    }

}
