/*
 * Names the connection status of the sharing conference: code 0 is connected with sharing
 * available, 1 is connecting and 2 is failed with no sharing. enumOf and getValue convert between
 * codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum ShareConnectStatus {
    SHARE_CONNECTED_SUCCESS(0,
            "Indicates The share conference is successfully connected and can use share capability.:共享会议连接成功，可以使用共享能力"),
    SHARE_CONNECTING(1, "Indicates The share conference is connecting.:共享会议正在连接中"),
    SHARE_CONNECTED_FAILED(2,
            "Indicates The share conference is connected failed, no sharing capability.:共享会议连接失败");

    private int value;

    private String description;

    private ShareConnectStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans in declaration order, so enumOf(2) returns SHARE_CONNECTED_FAILED. An unknown code
     * returns null, which differs from the failed status.
     */
    public static ShareConnectStatus enumOf(int value) {
        ShareConnectStatus[] shareConnectStatusList = ShareConnectStatus.values();
        for (ShareConnectStatus shareConnectStatus : shareConnectStatusList) {
            if (shareConnectStatus.value == value) {
                return shareConnectStatus;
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
