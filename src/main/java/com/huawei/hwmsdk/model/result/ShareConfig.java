/*
 * Bundles three sharing switches as booleans that default to false. They are set through setters
 * that return this.
 */
package com.huawei.hwmsdk.model.result;

public class ShareConfig {
    private boolean isShareAudio;

    private boolean isFluencyFirst;

    private boolean isOpenGpuAcceleration;

    /**
     * Each setter overwrites only its own flag, so turning one option on leaves the other two as
     * they were.
     */
    public ShareConfig setIsShareAudio(boolean isShareAudio) {
        this.isShareAudio = isShareAudio;
        return this;
    }

    public boolean getIsShareAudio() {
        return isShareAudio;
    }

    public ShareConfig setIsFluencyFirst(boolean isFluencyFirst) {
        this.isFluencyFirst = isFluencyFirst;
        return this;
    }

    public boolean getIsFluencyFirst() {
        return isFluencyFirst;
    }

    public ShareConfig setIsOpenGpuAcceleration(boolean isOpenGpuAcceleration) {
        this.isOpenGpuAcceleration = isOpenGpuAcceleration;
        return this;
    }

    public boolean getIsOpenGpuAcceleration() {
        return isOpenGpuAcceleration;
    }
}
