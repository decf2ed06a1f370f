/*
 * Conference media types, each pairing a numeric id from 0 to 3 with a Chinese description; getId
 * exposes the number.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "ConfType")
public enum ConfType {
    CONF_AUDIO(0,"语音会议"),
    CONF_VIDEO(1, "视频会议"),
    CONF_AUDIO_AND_DATA(2,"语音数据会议"),
    CONF_VIDEO_AND_DATA(3, "视频数据会议");

    ConfType(int id, String description) {
        this.id = id;
        this.description = description;
    }
    private String description;
    private int id;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }
}
