/*
 * Holds a window size type, a render value and a display mode for one video window, each set
 * through a setter that returns this instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

public class VideoWndBasicInfo {
    /**
     * Both ints read 0 until set and are stored without checks; displayType reads null until set.
     */
    private int wndSizeType; //wndSize
    private int render;
    private VideoWndDisplayMode displayType;

    public VideoWndBasicInfo setWndSizeType(int wndSizeType) {
        this.wndSizeType = wndSizeType;
        return this;
    }

    public int getWndSizeType() {
        return wndSizeType;
    }

    public VideoWndBasicInfo setRender(int render) {
        this.render = render;
        return this;
    }

    public int getRender() {
        return render;
    }

    public VideoWndBasicInfo setDisplayType(VideoWndDisplayMode displayType) {
        this.displayType = displayType;
        return this;
    }

    public VideoWndDisplayMode getDisplayType() {
        return displayType;
    }
}
