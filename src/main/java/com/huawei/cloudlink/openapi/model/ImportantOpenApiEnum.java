/*
 * Names the key open API operations, login, app-id login, create and join conference, each with
 * the API name string given by getOpenApiName and a description.
 */
package com.huawei.cloudlink.openapi.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * openapi枚举
 *
 */
@OpenSdkClass(name = "ImportantOpenApiEnum")
public enum ImportantOpenApiEnum {
    LOGIN("login", "登录"),
    LOGIN_BY_APPID("loginByAppId", "appid登录"),
    CREATE_CONF("createConf", "创会"),
    JOIN_CONF("joinConf", "入会"),;

    public static final String SUFFIX = "Start";

    private String openApiName;
    private String desc;

    ImportantOpenApiEnum(String openApiName, String desc) {
        this.openApiName = openApiName;
        this.desc = desc;
    }

    public String getOpenApiName() {
        return openApiName;
    }

}
