/*
 * Pairs a window type with a display mode, both enum values, each set through a setter that
 * returns this instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndType;

/*
 * Rendering and display modes.
 */
public class VideoRenderDisplayModeInfo {
    /**
     * Both fields are null until set, and neither setter rejects null, so a getter returns null if
     * its setter was skipped.
     */
    private VideoWndType renderType;
    private VideoWndDisplayMode displayType;

    public VideoRenderDisplayModeInfo setRenderType(VideoWndType renderType) {
        this.renderType = renderType;
        return this;
    }

    public VideoWndType getRenderType() {
        return renderType;
    }

    public VideoRenderDisplayModeInfo setDisplayType(VideoWndDisplayMode displayType) {
        this.displayType = displayType;
        return this;
    }

    public VideoWndDisplayMode getDisplayType() {
        return displayType;
    }
}
