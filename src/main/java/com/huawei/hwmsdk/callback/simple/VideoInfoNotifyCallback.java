/*
 * Implements every video-window notification with an empty body. These are name, mute, hand-up,
 * max-speaker, loading, stream-type and network-quality changes, each keyed by an int user id.
 * Nothing is stored, so the events are received and ignored and a subclass can override just the
 * ones it needs.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

/**
 * 分屏信息的回调相关接口
 *
 */
public class VideoInfoNotifyCallback implements IHwmVideoInfoNotifyCallback {
    @Override
    public void onVideoNameChanged(int userId, String userName) {

    }

    @Override
    public void onVideoIsMuteChanged(int userId, boolean isMute) {

    }

    @Override
    public void onVideoIsHandupChanged(int userId, boolean isHandup) {

    }

    @Override
    public void onVideoIsMaxSpeakerChanged(int userId) {

    }

    @Override
    public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
    }

    @Override
    public void onVideoStreamTypeChanged(int userId, StreamType videoStreamType) {
    }

    @Override
    public void onVideoNetQualityChanged(int userId, int qualityType) {

    }
}
