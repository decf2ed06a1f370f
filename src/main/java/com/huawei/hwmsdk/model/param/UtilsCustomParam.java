/*
 * Holds a switch, a count and a time interval for custom data upload control, set through chained
 * setters that return this.
 */
package com.huawei.hwmsdk.model.param;

public class UtilsCustomParam {


    /**
     * 是否开启自定义数据上报控制。true：开启 false：不开启
     */
    private boolean uploadSwitch;

    /**
     * 允许上报的个数
     */
    private int uploadCount;

    /**
     * 统计上报时间间隔
     */
    private int timeInterval;

    public UtilsCustomParam setUploadSwitch(boolean uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
        return this;
    }

    public boolean getUploadSwitch() {
        return this.uploadSwitch;
    }

    public UtilsCustomParam setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
        return this;
    }

    public int getUploadCount() {
        return this.uploadCount;
    }

    /**
     * The code fixes no unit for the interval. It and uploadCount default to zero and accept any
     * int, including negatives.
     */
    public UtilsCustomParam setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
        return this;
    }

    public int getTimeInterval() {
        return this.timeInterval;
    }
}
