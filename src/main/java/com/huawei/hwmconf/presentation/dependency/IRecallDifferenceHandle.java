/*
 * Lets the host choose where to route after a recall fails.
 */
package com.huawei.hwmconf.presentation.dependency;

public interface IRecallDifferenceHandle {

    /**
     * 重呼失败后路由分化
     */
    void goRouteAfterRecallFailed();
}
