/*
 * Adapts a DeviceReceiver to the DeviceCommand interface so DeviceInvoker can run it.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

public class DeviceConcreteCommand implements DeviceCommand {

    private DeviceReceiver receiver;

    public DeviceConcreteCommand(DeviceReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public DeviceReturnType execute() {
        // Returns whatever outcome the receiver reports, adding no handling of its own.
        return receiver.action();
    }
}
