/*
 * Names the language channel types: code 0 is listen, 1 is speak, 2 is both, 3 is the original
 * background voice and 4 is the invalid value. enumOf and getValue convert between codes and
 * constants.
 */
package com.huawei.hwmsdk.enums;

public enum SetLanguageChannelType {

    HWM_SET_LANGUAGE_CHANNEL_TYPE_LISTEN(0, "Indicates listen:接听频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_SPEAK(1, "Indicates speak:发言频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_LISTEN_AND_SPEAK(2, "Indicates listen and speak:接听和发言频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_ORIGINAL_VOICE(3, "Indicates original voice:背景原声"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_BUTT(4, ":无效值");

    private int value;
    private String description;

    private SetLanguageChannelType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(4) returns the real constant HWM_SET_LANGUAGE_CHANNEL_TYPE_BUTT, while 5 or -1
     * returns null. An invalid code can therefore arrive in either form.
     */
    public static SetLanguageChannelType enumOf(int value) {
        SetLanguageChannelType[] setLanguageChannelTypeList = SetLanguageChannelType.values();
        for (SetLanguageChannelType setLanguageChannelType : setLanguageChannelTypeList) {
            if (setLanguageChannelType.value == value) {
                return setLanguageChannelType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
