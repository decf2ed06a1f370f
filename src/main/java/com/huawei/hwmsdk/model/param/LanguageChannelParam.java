package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;

/**
 * 语言通道参数
 */
public class LanguageChannelParam {
    /**
     * 是否口译员
     */
    private boolean isInterpreter;

    /**
     * 口译员设定要监听的语言
     */
    private ConfSupportLanguageType listenChannel;

    /**
     * 口译员设定要播放的语言
     */
    private ConfSupportLanguageType speakChannel;

    /**
     * 是否包含原音
     */
    private IncludeOriginalVoiceType includeOriginalVoice;

    /**
     * 设置是否口译员
     *
     * @param isInterpreter boolean
     * @return LanguageChannelParam
     */
    public LanguageChannelParam setIsInterpreter(boolean isInterpreter) {
        // This flag does not gate the channel fields; they can be set whether or not it is true.
        this.isInterpreter = isInterpreter;
        return this;
    }

    /**
     * 是否口译员
     *
     * @return boolean
     */
    public boolean getIsInterpreter() {
        return isInterpreter;
    }

    /**
     * 设置口译员设定要监听的语言
     *
     * @param listenChannel ConfSupportLanguageType 口译员设定要监听的语言
     * @return LanguageChannelParam
     */
    public LanguageChannelParam setListenChannel(ConfSupportLanguageType listenChannel) {
        // Nothing here stops listenChannel and speakChannel from holding the same value.
        this.listenChannel = listenChannel;
        return this;
    }

    /**
     * 获取口译员设定要监听的语言
     *
     * @return ConfSupportLanguageType
     */
    public ConfSupportLanguageType getListenChannel() {
        return listenChannel;
    }

    /**
     * 设置口译员设定要播放的语言
     *
     * @param speakChannel ConfSupportLanguageType 口译员设定要播放的语言
     * @return LanguageChannelParam
     */
    public LanguageChannelParam setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }

    /**
     * 获取口译员设定要播放的语言
     *
     * @return ConfSupportLanguageType
     */
    public ConfSupportLanguageType getSpeakChannel() {
        return speakChannel;
    }

    /**
     * 设置是否包含原音
     *
     * @param includeOriginalVoice IncludeOriginalVoiceType 是否包含原音
     * @return LanguageChannelParam
     */
    public LanguageChannelParam setIncludeOriginalVoice(IncludeOriginalVoiceType includeOriginalVoice) {
        // Null is accepted and returned unchanged by the getter.
        this.includeOriginalVoice = includeOriginalVoice;
        return this;
    }

    /**
     * 获取是否包含原音
     *
     * @return IncludeOriginalVoiceType
     */
    public IncludeOriginalVoiceType getIncludeOriginalVoice() {
        return includeOriginalVoice;
    }
}
