/*
 * Holds the shared enum UpdateParamMsgType, whose constants label which kind of parameter update a
 * notification carries. UpdateParamNotifyMsg stores one as its type.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public interface MeetingCommonParam {
    /**
     * 更新参数
     */
    enum UpdateParamMsgType {
        /**
         * 更新全体与会者权限
         */
        UPDATE_ALL_ATTENDEE_PRIVILEGE,

        /**
         * 视频模式
         */
        PARAM_UPDATEVIDEOMODE,

        /**
         * 组件状态更新
         */
        UC_COMPONENT_STATUS_UPDATE,

        TCP_LATENCY,

        /**
         * 更新音频类型
         */
        PARAM_UPDATEAUDIOTYPE
    }
}
