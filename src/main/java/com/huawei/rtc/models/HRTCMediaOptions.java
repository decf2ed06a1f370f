/*
 * Holds per-join media options: whether remote audio and video are subscribed automatically, and
 * the media type. A caller can replace any of them through setters.
 */
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

public class HRTCMediaOptions {
    /**
     * Both flags start true, so audio and video are subscribed unless a caller turns one off.
     */
    private boolean autoSubscribeAudio = true;
    private boolean autoSubscribeVideo = true;
    /**
     * Defaults to video when setMediaType is never called.
     */
    private HRTCEnums.HRTCMediaType mediaType = HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO;

    public boolean isAutoSubscribeAudio() {
        return autoSubscribeAudio;
    }

    public void setAutoSubscribeAudio(boolean autoSubscribeAudio) {
        this.autoSubscribeAudio = autoSubscribeAudio;
    }

    public boolean isAutoSubscribeVideo() {
        return autoSubscribeVideo;
    }

    public void setAutoSubscribeVideo(boolean autoSubscribeVideo) {
        this.autoSubscribeVideo = autoSubscribeVideo;
    }

    public void setMediaType(HRTCEnums.HRTCMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public HRTCEnums.HRTCMediaType getMediaType() {
        return mediaType;
    }
}
