/*
 * Media server kinds with numeric codes -1, 0 and 1; valueOf turns a code back into a kind.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 媒体服务器类型
 */
@OpenSdkClass(name = "MediaServerType")
public enum MediaServerType {

    AV_TYPE_UNDEFINED(-1, "媒体服务类型未指定"),

    AV_TYPE_MCU(0, "MCU媒体服务类型"),

    AV_TYPE_RTC(1, "RTC媒体服务类型");

    private final int type;

    private String description;

    MediaServerType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * 媒体服务类型
     *
     * @param type 媒体服务类型
     * @return 媒体服务类型
     */
    public static MediaServerType valueOf(int type) {
        // The fallback is MCU, not UNDEFINED: an unmatched code such as 5 returns AV_TYPE_MCU,
        // while -1 returns AV_TYPE_UNDEFINED.
        MediaServerType mediaServerType = AV_TYPE_MCU;
        MediaServerType[] avlist = MediaServerType.values();

        for (MediaServerType serverType : avlist) {
            if (serverType.getType() == type) {
                mediaServerType = serverType;
                break;
            }
        }
        return mediaServerType;
    }

    public int getType() {
        return type;
    }
}
