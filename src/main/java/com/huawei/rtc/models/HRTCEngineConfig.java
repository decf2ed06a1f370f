/*
 * A plain holder that the app fills before the engine is created; the setters store values as
 * given, with no checks.
 */
package com.huawei.rtc.models;

import android.content.Context;

import com.huawei.rtc.utils.HRTCEnums;

/**
 * Parameters for creating the engine: context, domain, app id and service area.
 */
public class HRTCEngineConfig {
    private Context context;
    private String domain;
    private String appId;
    /**
     * Global area unless setAreaCode is called; this class has no getter for it.
     */
    private HRTCEnums.HRTCAreaCode areaCode = HRTCEnums.HRTCAreaCode.HRTC_AREA_CODE_GLOB;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAreaCode(HRTCEnums.HRTCAreaCode areaCode) {
        this.areaCode = areaCode;
    }
}
