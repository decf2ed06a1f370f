package com.huawei.hwmconf.presentation.view.floatwindow;

/**
 * Common lifecycle for float window views so the manager can release them uniformly.
 */
public interface FloatWindowInterface {
    /**
     * Release resources
     */
    void onRelease();

    /**
     * Add Listener
     */
    void addListener();

    /**
     * Remove Listener
     */
    void removeListener();
}
