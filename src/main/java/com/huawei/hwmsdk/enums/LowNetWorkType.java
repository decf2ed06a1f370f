/*
 * Names which media has a weak network, as codes 0 to 3 for audio, video, data conference, or any
 * one of the three. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 低网类型
 */
public enum LowNetWorkType {

    LOW_NET_WORK_TYPE_AUDIO(0, "Indicates audio type:音频弱网"),
    LOW_NET_WORK_TYPE_VIDEO(1, "Indicates audio type:视频弱网"),
    LOW_NET_WORK_TYPE_DATACONF(2, "Indicates audio type:数据会议弱网"),
    LOW_NET_WORK_TYPE_ANYONE(3, "Indicates audio type:音,视,数任意一个弱网");


    private int value;

    private String description;

    private LowNetWorkType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in order, so enumOf(3) returns LOW_NET_WORK_TYPE_ANYONE; a code outside 0 to
     * 3 returns null.
     */
    public static LowNetWorkType enumOf(int value) {
        LowNetWorkType[] lowNetWorkTypeList = LowNetWorkType.values();
        for (LowNetWorkType lowNetWorkType : lowNetWorkTypeList) {
            if (lowNetWorkType.value == value) {
                return lowNetWorkType;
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
