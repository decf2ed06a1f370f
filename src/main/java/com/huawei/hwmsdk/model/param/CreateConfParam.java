package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.model.result.ConfDeviceConfig;

/**
 * 创建会议信息。
 */
public class CreateConfParam {

    /**
     * 会议基本信息
     */
    private ConfCommonParam confCommonParam;

    /**
     * 指定主持人终端信息
     */
    private ConfDeviceConfig device;

    /**
     * 设置会议基本信息类
     *
     * @param confParam 会议基本信息
     * @return CreateConfParam CreateConfParam
     */
    public CreateConfParam setConfCommonParam(ConfCommonParam confParam) {
        // Stores the reference as given; null is accepted and later edits to the passed object
        // stay visible.
        this.confCommonParam = confParam;
        return this;
    }

    /**
     * 获取会议基本信息类
     *
     * @return ConfCommonParam ConfCommonParam
     */
    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    /**
     * 设置主持人指定终端
     *
     * @param device 主持人指定终端
     * @return CreateConfParam CreateConfParam
     */
    public CreateConfParam setDevice(ConfDeviceConfig device) {
        // Null is accepted; the getter then returns null.
        this.device = device;
        return this;
    }

    /**
     * 获取主持人指定终端
     *
     * @return ConfDeviceConfig ConfDeviceConfig
     */
    public ConfDeviceConfig getDevice() {
        return device;
    }
}
