package com.huawei.hwmsdk.enums;

/**
 * State codes follow the conference lifecycle, from 0 (scheduled) through 3 (destroyed). Comparing
 * raw ints assumes this order stays fixed.
 */
public enum ConfState {
    /**
     * Indicates schedule state:预定状态
     */
    CONF_STATE_SCHEDULE(0, "Indicates schedule state:预定状态"),
    /**
     * Indicates be creating state:正在创建状态
     */
    CONF_STATE_CREATING(1, "Indicates be creating state:正在创建状态"),
    /**
     * Indicates conf going state:会议已经开始
     */
    CONF_STATE_GOING(2, "Indicates conf going state:会议已经开始"),
    /**
     * Indicates conf is destroyed:会议已经关闭
     */
    CONF_STATE_DESTROYED(3, "Indicates conf is destroyed:会议已经关闭");

    private int value;
    private String description;

    ConfState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfState enumOf(int value) {
        ConfState[] confStateList = ConfState.values();
        for (ConfState confState : confStateList) {
            if (confState.value == value) {
                return confState;
            }
        }
        // Unknown state codes return null. Callers must handle null as well as the four states.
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
