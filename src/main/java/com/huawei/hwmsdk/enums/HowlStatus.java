package com.huawei.hwmsdk.enums;

/**
 * Defines the howl status type of giving indication by softclient.
 */
public enum HowlStatus {

    /**
     * Indicates xxxx.:无啸叫
     */
    NO_HOWLS(0, "Indicates xxxx.:无啸叫"),

    /**
     * Indicates xxxx.:通话过程中检测出啸叫
     */
    IN_CALL_DETECT_HOWLS(1, "Indicates xxxx.:通话过程中检测出啸叫"),

    /**
     * Indicates xxxx.:信号音检测出啸叫
     */
    SIGNALS_DETECT_HOWLS(2, "Indicates xxxx.:信号音检测出啸叫");
    /**
     * The code is what enumOf matches, and 0 is the only value meaning no howling was detected.
     */
    private int value;
    private String description;

    HowlStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return HowlStatus
     */
    public static HowlStatus enumOf(int value) {
        HowlStatus[] howlStatusList = HowlStatus.values();
        for (HowlStatus howlStatus : howlStatusList) {
            // The first constant whose code equals the argument is returned.
            if (howlStatus.value == value) {
                return howlStatus;
            }
        }
        // Any code other than 0, 1 or 2 returns null, so callers need a null check.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
