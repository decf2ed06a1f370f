/*
 * Login methods: account with password (type 0) or an account access token (type 1). Each carries
 * a Chinese description, and both values sit in private fields with no getters.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "LoginAuthType")
public enum LoginAuthType {

    Account_And_Password(0,"账号和密码登录"),
    Huawei_Account_Accessoken(1,"华为账号的accesstoken登录"),
    ;



    private int type;


    private String desc;

    LoginAuthType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
