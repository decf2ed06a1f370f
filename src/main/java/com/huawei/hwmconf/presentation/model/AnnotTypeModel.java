package com.huawei.hwmconf.presentation.model;

/**
 * 标注工具栏动作: type (0: exit 1: pen 2: color 3: erase 4: empty), value (如画笔颜色)
 */
public class AnnotTypeModel {
    private int type;

    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
