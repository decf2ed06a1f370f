/*
 * Event carrying a public, mutable action string. One predefined action constant is provided.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储悬浮窗操作
 */
public class FloatWindowState {
    public String action;
    /**
     * A ready-made value that callers can pass as the action.
     */
    public static final String CLOSE_AND_END_CONF_ACTION = "close_float_window_and_end_conf_action";

    public FloatWindowState(String action) {
        this.action = action;
    }
}
