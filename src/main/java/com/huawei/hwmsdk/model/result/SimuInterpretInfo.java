/*
 * Holds a language channel count next to the channel list itself. setLanguageChannels stores the
 * caller's list reference, and the getter hands back that same reference.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class SimuInterpretInfo {
    private int languageChannelNum;

    private List<ConfLanguageChannelInfo> languageChannels;

    /**
     * Not derived from the list, so it can differ from languageChannels.size().
     */
    public SimuInterpretInfo setLanguageChannelNum(int languageChannelNum) {
        this.languageChannelNum = languageChannelNum;
        return this;
    }

    public int getLanguageChannelNum() {
        return languageChannelNum;
    }

    public SimuInterpretInfo setLanguageChannels(List<ConfLanguageChannelInfo> languageChannels) {
        this.languageChannels = languageChannels;
        return this;
    }

    public List<ConfLanguageChannelInfo> getLanguageChannels() {
        return languageChannels;
    }
}
