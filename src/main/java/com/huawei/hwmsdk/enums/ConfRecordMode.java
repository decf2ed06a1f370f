package com.huawei.hwmsdk.enums;

/**
 * The int codes run from 0 to 3. Code 3 is the live and record combination, stored as its own
 * value and not as the sum of two flags.
 */
public enum ConfRecordMode {
    /**
     * Indicates disable record:禁止录制
     */
    CONF_RECORD_DISABLE(0, "Indicates disable record:禁止录制"),
    /**
     * Indicates live:直播模式
     */
    CONF_RECORD_LIVE(1, "Indicates live:直播模式"),
    /**
     * Indicates record broadcast:录播模式
     */
    CONF_RECORD_RECORD(2, "Indicates record broadcast:录播模式"),
    /**
     * Indicates live broadcast and record broadcast:直播 + 录播模式
     */
    CONF_RECORD_LIVE_AND_RECORD(3, "Indicates live " +
        "broadcast and record broadcast:直播 + 录播模式");

    private int value;
    private String description;

    ConfRecordMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfRecordMode enumOf(int value) {
        ConfRecordMode[] confRecordModeList = ConfRecordMode.values();
        for (ConfRecordMode confRecordMode : confRecordModeList) {
            if (confRecordMode.value == value) {
                return confRecordMode;
            }
        }
        // Unknown codes return null. A caller that switches on the result directly will throw a
        // NullPointerException.
        return null;
    }

    /**
     * 获取枚举的value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /** 
     * 获取枚举的说明
     * @return description 
     */
    public String getDescription() {
        return description;
    }
}
