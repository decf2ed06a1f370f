/*
 * Pairs an int render value with a video window orientation enum; setters return this for
 * chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndOrientation;

public class RemoteVideoRenderInfo {

    /**
     * An unset render reads as 0; no range is checked.
     */
    private int render;

    public RemoteVideoRenderInfo setRender(int render) {
        this.render = render;
        return this;
    }

    public int getRender() {
        return this.render;
    }


    private VideoWndOrientation orientation;

    public RemoteVideoRenderInfo setOrientation(VideoWndOrientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public VideoWndOrientation getOrientation() {
        return this.orientation;
    }
}
