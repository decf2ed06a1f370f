/*
 * Pairs a VerifyMode with a certificate path through chaining setters. Nothing here requires a
 * path for any particular mode, so either field may read null when used.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.VerifyMode;

public class VerifyParam {
    private VerifyMode verifyMode;
    private String certPath;

    public VerifyParam setVerifyMode(VerifyMode verifyMode) {
        this.verifyMode = verifyMode;
        return this;
    }

    public VerifyMode getVerifyMode() {
        return this.verifyMode;
    }

    public VerifyParam setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public String getCertPath() {
        return this.certPath;
    }

}
