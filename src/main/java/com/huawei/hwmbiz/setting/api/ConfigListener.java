package com.huawei.hwmbiz.setting.api;

/**
 * Callback for changes to SMS permission; the argument is the new state.
 */
public interface ConfigListener {
    /**
     * 短信权限改变回调
     *
     * @param hasSmsPermission 是否具有短信权限
     */
    void onSmsPermissionChanged(boolean hasSmsPermission);
}
