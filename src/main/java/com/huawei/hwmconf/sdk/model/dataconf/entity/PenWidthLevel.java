/*
 * Lists four pen width levels numbered 1 to 4. getLevel exposes the number, while the Chinese
 * description is stored but has no getter.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum PenWidthLevel {

    PEN_WIDTH_LEVEL_ONE(1, "线宽级别一"),

    PEN_WIDTH_LEVEL_TWO(2, "线宽级别二"),

    PEN_WIDTH_LEVEL_THREE(3, "线宽级别二"),

    PEN_WIDTH_LEVEL_FOUR(4, "线宽级别四");

    private int level;

    private String desc;

    private PenWidthLevel(int level, String desc) {
        this.level = level;
        this.desc = desc;
    }

    public int getLevel() {
        return level;
    }
}
