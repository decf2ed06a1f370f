/*
 * Holds the outcome of a network probe: an overall state, plus separate parameter objects for the
 * uplink and the downlink.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

public class HRTCNetworkTestResult {
    private HRTCEnums.HRTCNetworkTestState testState; /// 测试状态
    /**
     * Both direction results stay null until their setters run, so readers must allow for a
     * missing direction.
     */
    private HRTCNetworkTestResultParam uplinkResult; /// 上行测试参数
    private HRTCNetworkTestResultParam downlinkResult; /// 下行测试参数


    /**
     * Returns null if no state has been set.
     */
    public HRTCEnums.HRTCNetworkTestState getNetworkTestState() {
        return this.testState;
    }

    public void setNetworkTestState(HRTCEnums.HRTCNetworkTestState state) {
        this.testState = state;
    }

    public void setUpLinkResult(HRTCNetworkTestResultParam result) {
        this.uplinkResult = result;
    }

    public void setDownLinkResult(HRTCNetworkTestResultParam result) {
        this.downlinkResult = result;
    }

    public HRTCNetworkTestResultParam getUpLinkResult() {
        return this.uplinkResult;
    }

    public HRTCNetworkTestResultParam getDownLinkResult() {
        return this.downlinkResult;
    }


}
