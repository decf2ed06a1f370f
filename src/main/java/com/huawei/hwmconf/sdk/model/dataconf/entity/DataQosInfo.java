/*
 * Converts a native share-stream parameter message into quality figures ready for display: frame
 * rate, byte rate, width, height, codec version, codec type and resolution. transform reads six
 * numbered parameters and turns most of them into strings. The nested enum maps the fifth
 * parameter to a codec label.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import com.huawei.media.data.ConfExtendAsParamMsg;

public class DataQosInfo {
    private String frameRate;

    private long byteRate;

    private String width;

    private String height;

    private String codecVersion;

    private String codecType;

    private String resolution;

    public static DataQosInfo transform(ConfExtendAsParamMsg confExtendAsParamMsg) {
        // A null message yields null rather than an empty object, so callers must check the
        // result.
        if (confExtendAsParamMsg == null) {
            return null;
        }

        DataQosInfo dataQosInfo = new DataQosInfo();
        dataQosInfo.setFrameRate("" + confExtendAsParamMsg.getUlParam1());
        dataQosInfo.setByteRate(confExtendAsParamMsg.getUlParam2());
        dataQosInfo.setWidth("" + confExtendAsParamMsg.getUlParam3());
        dataQosInfo.setHeight("" + confExtendAsParamMsg.getUlParam4());
        // The fifth parameter is a codec version code. For example, 4 becomes "H.265", and any
        // code not listed in the enum becomes "--".
        dataQosInfo.setCodecVersion(DataConfDecodeVersionEnum.versionOfDesc(confExtendAsParamMsg.getUlParam5()));
        dataQosInfo.setCodecType("" + confExtendAsParamMsg.getUlParam6());
        // Built from the same third and fourth parameters as width and height, so 1920 and 1080
        // give "1920*1080".
        dataQosInfo.setResolution(confExtendAsParamMsg.getUlParam3() + "*" + confExtendAsParamMsg.getUlParam4());
        return dataQosInfo;
    }

    public enum DataConfDecodeVersionEnum {
        CONF_DECODE_VER_1_0(0, "--"),
        CONF_DECODE_VER_BOARD(2, "--"),
        CONF_DECODE_VER_H264(3, "H.264"),
        CONF_DECODE_VER_H265(4, "H.265"),
        CONF_DECODE_VER_H265_SCC(5, "H.265 SCC");

        private long decodeVersion;

        private String decodeVersionDesc;

        DataConfDecodeVersionEnum(long decodeVersion, String decodeVersionDesc) {
            this.decodeVersion = decodeVersion;
            this.decodeVersionDesc = decodeVersionDesc;
        }

        public static String versionOfDesc(long decodeVersion) {
            // Starts at the first constant so that an unmatched code returns its "--" label
            // instead of null.
            DataConfDecodeVersionEnum contactPageType = CONF_DECODE_VER_1_0;

            // Linear scan over the five constants, where the first one whose code equals the
            // argument wins. For example, 5 gives "H.265 SCC", and 1 matches nothing and falls
            // back to "--".
            for (DataConfDecodeVersionEnum dataConfDecodeVersion : DataConfDecodeVersionEnum.values()) {
                if (dataConfDecodeVersion.decodeVersion == decodeVersion) {
                    contactPageType = dataConfDecodeVersion;
                    break;
                }
            }

            return contactPageType.decodeVersionDesc;
        }
    }

    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public long getByteRate() {
        return byteRate;
    }

    public void setByteRate(long byteRate) {
        this.byteRate = byteRate;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCodecVersion() {
        return codecVersion;
    }

    public void setCodecVersion(String codecVersion) {
        this.codecVersion = codecVersion;
    }

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
