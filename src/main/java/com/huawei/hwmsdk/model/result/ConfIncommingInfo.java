/*
 * Describes an incoming conference call with an int handle, media type, number, subject,
 * conference id and server type. Each setter stores its argument without checks and returns this
 * for chaining, and each getter returns the stored value. An unset handle reads as 0 and unset
 * enums and strings read as null, so this class alone cannot tell an unset handle from a handle of
 * 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * 呼入视频会议信息
 *
 */
public class ConfIncommingInfo {
    /**
     * 会议句柄
     */
    private int confHandle;

    /**
     * 呼入会议类型
     */
    private ConfMediaType confMediaType;

    /**
     * 会议号码
     */
    private String number;

    /**
     * 会议主题
     */
    private String subject;

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 会议服务器类型
     */
    private ConfServerType confServerType;

    public ConfIncommingInfo setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public int getConfHandle() {
        return confHandle;
    }

    /**
     * Null is accepted and comes back from getConfMediaType as null, so a switch over the result
     * needs a null check first or it throws NullPointerException.
     */
    public ConfIncommingInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public ConfIncommingInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public ConfIncommingInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public ConfIncommingInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ConfIncommingInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }
}
