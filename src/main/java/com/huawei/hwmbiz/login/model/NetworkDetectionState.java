/*
 * Lists three network detection stages, each with a numeric code from 1 to 3 that getCode returns.
 */
package com.huawei.hwmbiz.login.model;

public enum NetworkDetectionState {
    INTERNET_DETECTION(1, "internet探测"),
    SERVER_DETECTION(2, "服务器探测"),
    FIREWALL_DETECTION(3, "防火墙探测");


    NetworkDetectionState(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    int code;
    String desc;

    public int getCode() {
        return code;
    }
}
