/*
 * Names three privacy documents with integer values 0, 2 and 3, which getValue returns, each
 * paired with a description string.
 */
package com.huawei.hwmbiz.login.model;

public enum PrivacyType {

    MOBILE_PRIVACY_STATEMENT(0,"移动端隐私声明"),

    TV_PRIVACY_STATEMENT(2,"智慧屏隐私声明"),

    TV_USER_AGREEMENT(3,"智慧屏用户协议"),
    ;
    int  value;

    String desc;

    PrivacyType(int value,String desc) {
        this.value=value;
        this.desc=desc;
    }

    public int getValue() {
        return value;
    }
}
