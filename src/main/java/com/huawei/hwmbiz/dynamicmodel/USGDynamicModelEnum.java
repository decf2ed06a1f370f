/*
 * Names the two downloadable model kinds, each paired with the camel-case string that getName
 * returns.
 */
package com.huawei.hwmbiz.dynamicmodel;

/**
 * 可动态下载的 AI 模型
 */
public enum USGDynamicModelEnum {
    VIRTUAL_BACKGROUND("virtualBackground"),
    SUPER_RESOLUTION("superResolution");

    private String name;

    USGDynamicModelEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
