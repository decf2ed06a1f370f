/*
 * Lists the virtual background modes, each pairing a fixed integer code with a Chinese
 * description; codes run 0 to 7 in declaration order.
 */
package com.huawei.hwmconf.presentation.model;

public enum VirtualBackgroundType {
    BACKGROUND_NULL(0, "取消背景处理"),   // 取消背景处理
    BACKGROUND_VIRTUAL(1, "背景虚化"),   //背景虚化
    BACKGROUND_OFFICE(2, "办公场景背景替换"),   //办公场景背景替换
    BACKGROUND_EDUCATION(3, "教育场景背景替换"),   //教育场景背景替换
    BACKGROUND_NATURE(4, "自然场景背景替换"),   //自然场景背景替换
    BACKGROUND_TECHNOLOGY(5, "科技场景背景替换"),   //科技场景背景替换
    BACKGROUND_CUSTOMIZE(6, "自定义场景背景替换"),   //自定义场景背景替换
    BACKGROUND_ADD_ITEM(7, "按钮添加项，非背景替换场景");   //按钮添加项，非背景替换场景

    /**
     * Integer code returned by getType, from 0 for no processing to 7 for the add button entry.
     */
    private int type;
    private String description;

    VirtualBackgroundType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
