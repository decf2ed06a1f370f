/*
 * Reasons a conference ended, each with a numeric code and user-facing detail text. Two
 * buildReason factories map either an int code or an SDKERR to a constant and fall back to
 * UNKONWN.
 */
package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.SDKERR;

@OpenSdkClass(name = "ConfEndedReason")
public enum ConfEndedReason {
    /**
     * 离开会议挂机
     */
    LEAVE_CONF_HANGUP(0, "离开会议"),
    /**
     * 结束会议挂机
     */
    STOP_CONF_HANDUP(1, "会议已经结束"),
    /**
     * 被主持人移除会场
     */
    REMOVE_BY_CHAIRMAN_HANDUP(2, "被主持人移出会场"),
    /**
     * 网络中断
     */
    TIMEOUT(3, "网络中断"),
    /**
     * 网络异常
     */
    NO_STREAM_HANDUP(4, "网络异常"),
    /**
     * 会议资源已达上限
     */
    CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT(5, "企业资源已达上限"),
    /**
     * 未知原因
     */
    UNKONWN(6, "未知原因");

    /**
     * Codes run 0 to 6 without repeats, so a code identifies one constant.
     */
    ConfEndedReason(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    int code;
    String detail;

    /**
     * Scans values() in declaration order for a matching code. For example, 2 gives
     * REMOVE_BY_CHAIRMAN_HANDUP, while 9 or -1 gives UNKONWN.
     */
    public static ConfEndedReason buildReason(int code) {
        ConfEndedReason reason = UNKONWN;
        for (ConfEndedReason confEndedReason : ConfEndedReason.values()) {
            if (confEndedReason.getCode() == code) {
                reason = confEndedReason;
                break;
            }
        }
        return reason;
    }

    /**
     * Several SDKERR values collapse onto one reason. TIMEOUT is never returned by this overload,
     * and a null code fails every == test and ends as UNKONWN.
     */
    public static ConfEndedReason buildReason(SDKERR code) {
        ConfEndedReason reason;
        if (code == SDKERR.SDK_CONFCTRL_CONF_END_LEAVE_CONF) {
            // 离开会议挂机
            reason = LEAVE_CONF_HANGUP;
        } else if (code == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF
            || code == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END) {
            // 结束会议挂机
            reason = STOP_CONF_HANDUP;
        } else if (code == SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM
            || code == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            // 网络异常
            reason = NO_STREAM_HANDUP;
        } else if (code == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP) {
            // 被主持人移除会场
            reason = REMOVE_BY_CHAIRMAN_HANDUP;
        } else if (code == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH
            || code == SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH
            || code == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH
            || code == SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM) {
            // 企业会议资源已达上限
            reason = CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT;
        } else {
            // 其他未知原因
            reason = UNKONWN;
        }
        return reason;
    }

    /**
     * Matches the value searched by buildReason(int), so buildReason(r.getCode()) returns r.
     */
    public int getCode() {
        return code;
    }

    /**
     * Chinese text meant for display, such as "网络异常" for NO_STREAM_HANDUP.
     */
    public String getDetail() {
        return detail;
    }
}
