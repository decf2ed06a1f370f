/*
 * Holds the same render type and display mode pair as VideoRenderDisplayModeInfo, plus an int
 * mirror setting and an int orientation, all set through chainable setters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndType;

/*
 * Rendering information.
 */
public class VideoRenderInfo {
    private VideoWndType renderType;
    private VideoWndDisplayMode displayType;
    /**
     * Plain ints whose meanings are not fixed by this class; both read 0 until set and are stored
     * without range checks.
     */
    private int mirrorType;
    private int devideOrientation;

    public VideoRenderInfo setRenderType(VideoWndType renderType) {
        this.renderType = renderType;
        return this;
    }

    public VideoWndType getRenderType() {
        return renderType;
    }

    public VideoRenderInfo setDisplayType(VideoWndDisplayMode displayType) {
        this.displayType = displayType;
        return this;
    }

    public VideoWndDisplayMode getDisplayType() {
        return displayType;
    }

    public VideoRenderInfo setMirrorType(int mirrorType) {
        this.mirrorType = mirrorType;
        return this;
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public VideoRenderInfo setDevideOrientation(int devideOrientation) {
        this.devideOrientation = devideOrientation;
        return this;
    }

    public int getDevideOrientation() {
        return devideOrientation;
    }
}
