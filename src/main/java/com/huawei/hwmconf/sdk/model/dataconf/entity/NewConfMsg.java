/*
 * Bundles the settings for creating a new data conference: device type, options, component flags,
 * screen DPI, log and temp paths, two log levels, an annotation path and the wrapped
 * DataconfParams. It is mutable. clear resets only part of this state, and toString renders most
 * of the fields for logging. The nested ConfLogLevel lists the level constants from 0 to 4.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class NewConfMsg {

    private int deviceType;

    private int option;

    private int componentFlag;

    private int xDpi;

    private int yDpi;

    private String confLogPath;

    private String confTempDir;

    /**
     * Both log levels start at 1, and clear restores them to 1.
     */
    private int nHmeLevel = 1;

    private int nSdkLevel = 1;

    private String annoPath;

    private DataconfParams confUriData;

    /**
     * Stores the given params by reference. A null argument is accepted and is later returned as
     * is by getConfUriData.
     */
    public NewConfMsg(DataconfParams dataconfParams) {
        confUriData = dataconfParams;
    }

    public DataconfParams getConfUriData() {
        return confUriData;
    }

    public void setConfUriData(DataconfParams confUriData) {
        this.confUriData = confUriData;
    }

    public int getComponentFlag() {
        return componentFlag;
    }

    public void setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getConfLogPath() {
        return confLogPath;
    }

    public void setConfLogPath(String confLogPath) {
        this.confLogPath = confLogPath;
    }

    public String getConfTempDir() {
        return confTempDir;
    }

    public void setConfTempDir(String confTempDir) {
        this.confTempDir = confTempDir;
    }

    public int getxDpi() {
        return xDpi;
    }

    public void setxDpi(int xDpi) {
        this.xDpi = xDpi;
    }

    public int getyDpi() {
        return yDpi;
    }

    public void setyDpi(int yDpi) {
        this.yDpi = yDpi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getnHmeLevel() {
        return nHmeLevel;
    }

    public void setnHmeLevel(int nHmeLevel) {
        this.nHmeLevel = nHmeLevel;
    }

    public int getnSdkLevel() {
        return nSdkLevel;
    }

    public void setnSdkLevel(int nSdkLevel) {
        this.nSdkLevel = nSdkLevel;
    }

    public String getAnnoPath() {
        return annoPath;
    }

    public void setAnnoPath(String annoPath) {
        this.annoPath = annoPath;
    }

    /**
     * Resets the component flag, DPI, log path and both levels, but leaves deviceType, option,
     * confTempDir, annoPath and confUriData as they were. DPI becomes 160 on both axes, whereas a
     * freshly built object has 0 for each.
     */
    public void clear() {
        componentFlag = 0;
        xDpi = 160;
        yDpi = 160;
        confLogPath = null;
        nHmeLevel = 1;
        nSdkLevel = 1;
    }

    @Override
    public String toString() {
        // Omits annoPath and confUriData, and prints confTempDir under the label
        // confTempFileLogPath.
        return "NewConfMsg [deviceType=" + ", " +
                "deviceType=" + deviceType +
                ", option=" + option +
                ", componentFlag=" + componentFlag +
                ", xDpi=" + xDpi +
                ", yDpi=" + yDpi +
                ", confLogPath=" + confLogPath +
                ", confTempFileLogPath=" + confTempDir +
                ", nHmeLevel=" + nHmeLevel +
                ", nSdkLevel=" + nSdkLevel +
                ", camera_back=]";
    }

    /**
     * Plain int constants in ascending order, from ERROR at 0 to FUNC at 4.
     */
    public static class ConfLogLevel {
        public static final int LOG_LEVEL_ERROR = 0;
        public static final int LOG_LEVEL_WARNING = 1;
        public static final int LOG_LEVEL_INFO = 2;
        public static final int LOG_LEVEL_DEBUG = 3;
        public static final int LOG_LEVEL_FUNC = 4;
    }
}
