/*
 * Carries out an audio route change for one fixed mode through RouterChangeHelper and reports the
 * result as a DeviceReturnType.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.RouterChangeHelper;
import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * <命令的执行者:命令的真正的执行者>
 */
public class DeviceReceiver {
    private int mode;
    private RouterChangeHelper routerChangeHelper;

    public DeviceReceiver(int mode, RouterChangeHelper routerChangeHelper) {
        this.mode = mode;
        this.routerChangeHelper = routerChangeHelper;
    }

    public DeviceReturnType action() {
        // Without a helper nothing can be routed, so the failure code is returned instead of
        // throwing.
        if (routerChangeHelper == null) {
            return DeviceReturnType.EXECUTE_FAIL;
        }
        routerChangeHelper.AudioRouteChangeWithMode(mode);
        // Success means only that the helper call returned without throwing.
        return DeviceReturnType.EXECUTE_OK;
    }
}
