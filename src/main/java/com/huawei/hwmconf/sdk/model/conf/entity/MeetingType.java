/*
 * Meeting type, audio or video, each with a fixed numeric id (0 for audio, 1 for video) and an
 * English description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * 会议类型；id 与 ConfMediaType 的值一致
 */
public enum MeetingType {
    CONF_AUDIO(0, "audio conference"),
    CONF_VIDEO(1, "video conference");

    private int id;

    private String description;

    MeetingType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
