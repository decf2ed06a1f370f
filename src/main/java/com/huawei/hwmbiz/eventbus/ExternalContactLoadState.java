/*
 * Carries one flag, set at construction, telling whether external contacts need loading.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 外部联系人加载状态
 *
 */
public class ExternalContactLoadState {

    private boolean needLoad;

    public ExternalContactLoadState(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public boolean isNeedLoad() {
        return needLoad;
    }
}
