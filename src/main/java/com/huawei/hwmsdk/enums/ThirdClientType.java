/*
 * Labels the client device kinds with the codes 0 to 4, from mobile through to the large-screen
 * board, each with a description. enumOf maps a code to its constant by a linear scan, and
 * getValue returns a constant's code.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: ThirdClientType.
 */
public enum ThirdClientType {

    THIRD_CLIENT_TYPE_MOBILE(0, "Indicates mobile client.:手机客户端"),

    THIRD_CLIENT_TYPE_PAD(1, "Indicates PAD client.:pad客户端"),

    THIRD_CLIENT_TYPE_PC(2, "Indicates PC client.:pc客户端"),

    THIRD_CLIENT_TYPE_TV(3, "Indicates TV client.:电视客户端；"),

    THIRD_CLIENT_TYPE_BOARD(4, "Indicates BOARD client.:大屏客户端");

    private int value;
    private String description;

    //构造函数
    ThirdClientType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return ThirdClientType
     */
    public static ThirdClientType enumOf(int value) {
        ThirdClientType[] thirdClientType = ThirdClientType.values();
        for (ThirdClientType type : thirdClientType) {
            // enumOf(2) stops here at THIRD_CLIENT_TYPE_PC, while an unknown code such as 7 runs
            // the loop out and falls through to the null return.
            if (type.value == value) {
                return type;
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
