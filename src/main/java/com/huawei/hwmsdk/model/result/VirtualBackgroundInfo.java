/*
 * Pairs a background effect mode with an image path, each set through a setter that returns this
 * instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VirtualBackgroundMode;

/*
 * Effect information.
 */
public class VirtualBackgroundInfo {
    private VirtualBackgroundMode mode; // Effect mode.
    /**
     * Stored as given: this class does not check that the path exists or that the chosen mode uses
     * an image.
     */
    private String imagePath; // Path of the image to be replaced.

    public VirtualBackgroundInfo setMode(VirtualBackgroundMode mode) {
        this.mode = mode;
        return this;
    }

    public VirtualBackgroundMode getMode() {
        return mode;
    }

    public VirtualBackgroundInfo setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }
}
