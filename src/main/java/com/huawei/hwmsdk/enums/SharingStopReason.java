/*
 * Names why sharing stopped, with code 0 for the token being taken and code 1 for a network error.
 * enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum SharingStopReason {

    TOKEN_SNATCHED(0, "Indicates the token is snatched.:token被抢"),
    NETWORK_ERROR(1, "Indicates network error.:网络异常");

    private int value;
    private String description;

    private SharingStopReason(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns NETWORK_ERROR; any code other than 0 or 1 returns null.
     */
    public static SharingStopReason enumOf(int value) {
        SharingStopReason[] sharingStopReasonList = SharingStopReason.values();
        for (SharingStopReason sharingStopReason : sharingStopReasonList) {
            if (sharingStopReason.value == value) {
                return sharingStopReason;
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
