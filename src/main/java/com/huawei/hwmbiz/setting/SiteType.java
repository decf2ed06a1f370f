/*
 * Lists three site kinds, each with the text getDescription returns, such as "HEC_CN" for
 * SITE_TYPE_HEC_CN.
 */
package com.huawei.hwmbiz.setting;

/**
 * 站点类型，描述保存在 "app_edition" 中
 */
public enum SiteType {
    CLOUD("Cloud"),
    DOMESTIC("Domestic"),
    SITE_TYPE_HEC_CN("HEC_CN");

    private String description;

    SiteType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
