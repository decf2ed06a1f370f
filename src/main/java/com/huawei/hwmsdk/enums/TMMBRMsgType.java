/*
 * Pairs the message kinds (none, camera off or on, data close or open) with the codes 0 to 4 and a
 * description each; enumOf looks a code up among the constants and getValue returns it.
 */
package com.huawei.hwmsdk.enums;

public enum TMMBRMsgType {
    TMMBR_MSG_NONE(0, "Indicates no msg.:无效消息"),
    TMMBR_MSG_CAMERA_OFF(1, "Indicates turn off camera.:关闭摄像头"),
    TMMBR_MSG_CAMERA_ON(2, "Indicates turn on camera.:打开摄像头"),
    TMMBR_MSG_DATA_CLOSE(3, "Indicates close data.:关闭辅流"),
    TMMBR_MSG_DATA_OPEN(4, "Indicates open data.:打开辅流"),;

    private int value;
    private String description;

    //构造函数
    TMMBRMsgType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return TMMBRMsgType类型
     */
    public static TMMBRMsgType enumOf(int value) {
        TMMBRMsgType[] tMMBRMsgType = TMMBRMsgType.values();
        for (TMMBRMsgType type : tMMBRMsgType) {
            // enumOf(4) matches TMMBR_MSG_DATA_OPEN here, and TMMBR_MSG_NONE is the real constant
            // with code 0.
            if (type.value == value) {
                return type;
            }
        }
        // A code like 5 or -1 finds no match and returns null, which differs from TMMBR_MSG_NONE.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
