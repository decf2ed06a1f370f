/*
 * Holds two boolean capabilities, each false until its setter runs. Both setters return the same
 * instance, so the object can be built in one chain and then passed to
 * AndroidAppInfoParamPrivate.setAndroidAbility.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 客户端能力集结构体
 *
 */
public class AndroidAppAbilityPrivate {
    private boolean supportPairServer;
    private boolean supportHdSvc;

    // 当前客户端所在平台是否支持PC配对终端
    public AndroidAppAbilityPrivate setSupportPairServer(boolean isSupport) {
        this.supportPairServer = isSupport;
        return this;
    }

    public boolean getSupportPairServer() {
        return this.supportPairServer;
    }

    // 是否支持分层编码
    public AndroidAppAbilityPrivate setSupportHdSvc(boolean isSupport) {
        this.supportHdSvc = isSupport;
        return this;
    }

    public boolean getSupportHdSvc() {
        return this.supportHdSvc;
    }
}
