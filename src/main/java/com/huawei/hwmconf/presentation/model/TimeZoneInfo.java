package com.huawei.hwmconf.presentation.model;

/**
 * 时区信息 (时区 json 文件中的一项): id, 时区 (如 "GMT+08:00"), 名称, 显示文字
 */
public class TimeZoneInfo {
    private String timeZoneID;

    private String timeZone;

    private String timeZoneName;

    private String timeZoneDesc;

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getTimeZoneDesc() {
        return timeZoneDesc;
    }
}
