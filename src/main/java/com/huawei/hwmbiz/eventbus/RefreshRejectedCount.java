/*
 * Carries one flag, set at construction, that isRefreshRejectedCount returns unchanged.
 */
package com.huawei.hwmbiz.eventbus;

public class RefreshRejectedCount {
    private boolean isRefresh;
    public RefreshRejectedCount(boolean refresh){
        isRefresh = refresh;
    }

    public boolean isRefreshRejectedCount() {
        return isRefresh;
    }
}
