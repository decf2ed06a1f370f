package com.huawei.hwmsdk.model.param;

/**
 * 呼叫配对参数
 */
public class CallPairParam {
    /**
     * heartbeatInterval defaults to 0 when unset. No unit or minimum is enforced here.
     */
    private String deviceName;
    private int heartbeatInterval;
    private boolean isSupportForce;

    /**
     * 设置设备名称
     * @param deviceName 设备名
     * @return CallPairParam
     */
    public CallPairParam setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * 返回参数配置的设备名
     * @return deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设置心跳间隔
     * @param heartbeatInterval 心跳间隔
     * @return CallPairParam
     */
    public CallPairParam setHeartbeatInterval(int heartbeatInterval) {
        // Zero and negative values are stored without checks.
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    /**
     * 返回心跳间隔
     * @return heartbeatInterval
     */
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * 设置是否支持强制配对
     * @param isSupportForce 是否支持强制配对的标识
     * @return CallPairParam
     */
    public CallPairParam setIsSupportForce(boolean isSupportForce) {
        // isSupportForce defaults to false.
        this.isSupportForce = isSupportForce;
        return this;
    }

    /**
     * 返回是否支持强制配对的标识
     * @return isSupportForce
     */
    public boolean getIsSupportForce() {
        return isSupportForce;
    }
}
