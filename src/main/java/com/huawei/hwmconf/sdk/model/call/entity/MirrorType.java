/*
 * Mirror modes for local video, each pairing a fixed integer index with an English description.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

/**
 * 本地视频镜像类型；index 与 CameraMirrorType 的值一致
 */
public enum MirrorType {
    /**
     * Index values run from 0 to 2 in declaration order.
     */
    MIRROR_NONE(0, "no mirror"),
    MIRROR_UP_DOWN(1, "up down mirror"),
    MIRROR_LEFT_RIGHT(2, "left right mirror");

    private int index;

    private String description;

    MirrorType(int index, String description) {
        this.index = index;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
