/*
 * Kinds of meeting ID (random, personal, cloud meeting room), each with a fixed integer type and a
 * Chinese description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 会议 ID 类型 (VmrInfoModel 的类型)
 */
@OpenSdkClass(name = "MeetingIdType")
public enum MeetingIdType {
    RANDOM_MEETING_ID(0, "随机会议ID"),
    PERSONAL_MEETING_ID(1, "个人会议ID"),
    CLOUD_MEETING_ROOM_ID(2, "云会议室ID");

    private int type;
    private String description;

    MeetingIdType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Callers should map on this explicit integer rather than the ordinal; here both run from 0 to
     * 2.
     */
    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
