/*
 * Immutable event wrapping one boolean, which is set in the constructor and exposed by
 * isSupportCACertCheck; there is no setter.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储CA证书检查状态
 */
public class IsSupportCACertCheckState {

    private boolean isSupportCACertCheck;

    public IsSupportCACertCheckState(boolean isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    public boolean isSupportCACertCheck() {
        return isSupportCACertCheck;
    }
}
