/*
 * Names the stages of watching a share: code 0 is start, 1 is receiving, 2 is stop and 3 is error.
 * enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum ShareWatchingStatus {

    SHARE_WATCHING_STATUS_START(0, "Indicates start to receive shares.:开始观看共享"),
    SHARE_WATCHING_STATUS_RECV(1, "Indicates receiving and sharing.:观看共享中"),
    SHARE_WATCHING_STATUS_STOP(2, "Indicates stop receiving shares.:停止观看共享"),
    SHARE_WATCHING_STATUS_ERROR(3, "Indicates failed to receive sharing.:观看共享异常");

    private int value;
    private String description;

    private ShareWatchingStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(3) returns SHARE_WATCHING_STATUS_ERROR. An unknown code returns null rather than the
     * error status, so callers must test for null separately.
     */
    public static ShareWatchingStatus enumOf(int value) {
        ShareWatchingStatus[] shareWatchingStatusList = ShareWatchingStatus.values();
        for (ShareWatchingStatus shareWatchingStatus : shareWatchingStatusList) {
            if (shareWatchingStatus.value == value) {
                return shareWatchingStatus;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
