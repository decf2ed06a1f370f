/*
 * Extends AppInfoParam with further client settings: a client type, a product flag, terminal type,
 * app version, OS name, device model, a performance level, and five PC model or module paths. Each
 * setter here stores its argument unchanged and returns this class, so a chain of these setters
 * stays typed to AppInfoParamPrivate. Reference fields read null and the flag reads false until
 * they are set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DevicePerformanceLevel;
import com.huawei.hwmsdk.model.param.AppInfoParam;

public class AppInfoParamPrivate extends AppInfoParam {
    /**
     * clientType is null until setClientType runs; readers that switch on it must handle null,
     * because a switch on a null enum throws NullPointerException.
     */
    private ClientType clientType;
    // 是否Welink产品标识
    private boolean isWelink;
    // 终端类型
    private String terminalType;
    // 当前App版本
    private String appVersion;
    private String osName;
    private String deviceModel;
    // 终端性能级别
    private DevicePerformanceLevel deviceLevel;

    /**
     * The five PC path fields below are independent strings. Nothing checks that the paths exist
     * or relate to each other, and each is null until set.
     */
    private String pcBsMoudlePath;
    private String pcBsMoudleCpuPath;
    private String pcSegProcPath;
    private String pcSegCoordPath;
    private String pcVBPluginModelPath;

    public AppInfoParamPrivate setClientType(ClientType params) {
        this.clientType = params;
        return this;
    }

    public ClientType getClientType() {
        return this.clientType;
    }

    /**
     * isWelink defaults to false, so getIsWelink returns false for any instance on which this
     * setter was never called.
     */
    public AppInfoParamPrivate setIsWelink(boolean isWelink) {
        this.isWelink = isWelink;
        return this;
    }

    public boolean getIsWelink() {
        return this.isWelink;
    }

    /**
     * Stores its argument in terminalType only; appVersion changes only through setAppVersion.
     */
    public AppInfoParamPrivate setTerminalType(String appVersion) {
        this.terminalType = appVersion;
        return this;
    }

    public String getTerminalType() {
        return this.terminalType;
    }

    public AppInfoParamPrivate setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public AppInfoParamPrivate setOsName(String params) {
        this.osName = params;
        return this;
    }

    public String getOsName() {
        return this.osName;
    }

    public AppInfoParamPrivate setDeviceModel(String params) {
        this.deviceModel = params;
        return this;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * deviceLevel holds a DevicePerformanceLevel value as given and is null until set.
     */
    public AppInfoParamPrivate setDeviceLevel(DevicePerformanceLevel params) {
        this.deviceLevel = params;
        return this;

    }

    public DevicePerformanceLevel getDeviceLevel() {
        return this.deviceLevel;
    }

    // PC 后处理模型保存路径
    public AppInfoParamPrivate setPcBsMoudlePath(String bsMoudlePath) {
        this.pcBsMoudlePath = bsMoudlePath;
        return this;
    }

    public String getPcBsMoudlePath() {
        return this.pcBsMoudlePath;
    }

    // PC 收到 CPU 后处理模型保存路径
    public AppInfoParamPrivate setPcBsMoudleCpuPath(String bsMoudleCpuPath) {
        this.pcBsMoudleCpuPath = bsMoudleCpuPath;
        return this;
    }

    public String getPcBsMoudleCpuPath() {
        return this.pcBsMoudleCpuPath;
    }

    // PC 人像分割前处理模块
    public AppInfoParamPrivate setPcSegProcPath(String params) {
        this.pcSegProcPath = params;
        return this;
    }

    public String getPcSegProcPath() {
        return this.pcSegProcPath;
    }

    // PC 人像分割后处理模块
    public AppInfoParamPrivate setPcSegCoordPath(String params) {
        this.pcSegCoordPath = params;
        return this;
    }

    public String getPcSegCoordPath() {
        return this.pcSegCoordPath;
    }

    // PC 虚拟背景模块
    public AppInfoParamPrivate setPcVBPluginModelPath(String params) {
        this.pcVBPluginModelPath = params;
        return this;
    }

    public String getPcVBPluginModelPath() {
        return this.pcVBPluginModelPath;
    }
}
