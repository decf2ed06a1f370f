/*
 * Declares the single operation a device command exposes, returning its outcome code.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

public interface DeviceCommand {

    /**
     * 执行命令，实现了命令与响应者的解耦
     */
    DeviceReturnType execute();
}
