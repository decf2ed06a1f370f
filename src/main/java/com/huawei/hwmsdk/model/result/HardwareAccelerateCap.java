package com.huawei.hwmsdk.model.result;

/**
 * Two capability flags; both read as false until set, so an unset object reports no hardware
 * support.
 */
public class HardwareAccelerateCap {
    private boolean isSupportHardwareEncoder;
    private boolean isSupportHardwareDecoder;

    /**
     * set value for isSupportHardwareEncoder
     *
     * @param isSupportHardwareEncoder isSupportHardwareEncoder
     * @return current {@link HardwareAccelerateCap} object
     */
    public HardwareAccelerateCap setIsSupportHardwareEncoder(boolean isSupportHardwareEncoder) {
        // Returns this so both flags can be set in one chained expression.
        this.isSupportHardwareEncoder = isSupportHardwareEncoder;
        return this;
    }
    /**
     * get isSupportHardwareEncoder
     *
     * @return boolean value of isSupportHardwareEncoder
     */
    public boolean getIsSupportHardwareEncoder() {
        return isSupportHardwareEncoder;
    }
    /**
     * set value for isSupportHardwareDecoder
     *
     * @param isSupportHardwareDecoder isSupportHardwareDecoder
     * @return current {@link HardwareAccelerateCap} object
     */
    public HardwareAccelerateCap setIsSupportHardwareDecoder(boolean isSupportHardwareDecoder) {
        this.isSupportHardwareDecoder = isSupportHardwareDecoder;
        return this;
    }
    /**
     * get isSupportHardwareDecoder
     *
     * @return boolean value of isSupportHardwareDecoder
     */
    public boolean getIsSupportHardwareDecoder() {
        return isSupportHardwareDecoder;
    }
}
