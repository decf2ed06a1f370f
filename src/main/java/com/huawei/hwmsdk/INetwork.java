/*
 * Wraps the native network module: setServerAddress forwards the server info to the IHwmNetwork
 * singleton synchronously and maps its integer return code to an SDKERR value.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmNetwork;
import com.huawei.hwmsdk.model.result.ServerInfo;

/**
 * 网络设置
 *
 */
public class INetwork extends SdkApi {
    public INetwork(long cPointer) {
        super(cPointer);
    }

    /**
     * 配置服务端地址与端口号<br>
     * @param serverInfo 服务端信息
     * @return 错误码
     */
    public SDKERR setServerAddress(ServerInfo serverInfo) {
        int ret = IHwmNetwork.getInstance().setServerAddress(serverInfo);
        return SDKERR.enumOf(ret);
    }
}
