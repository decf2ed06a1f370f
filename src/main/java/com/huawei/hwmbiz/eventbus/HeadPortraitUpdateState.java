/*
 * An event holding a uuid and a path, both fixed at construction and exposed through getters, with
 * no setters.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 头像已下载到 path 的通知
 */
public class HeadPortraitUpdateState {
    private String uuid;

    private String path;

    public HeadPortraitUpdateState(String uuid, String path) {
        this.uuid = uuid;
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }
}
