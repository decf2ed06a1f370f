/*
 * Names the media in a refreshed view: code 1 is local video preview, 2 is ordinary video and 3 is
 * the auxiliary data stream. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum RefreshViewMediaType {

    VIEW_VIDEO_PREVIEW(1, "Indicates local video preview:本地视频预览"),
    VIEW_VIDEO(2, "Indicates general video:普通视频"),
    VIEW_DATA(3, "Indicates auxiliary data:辅流");

    private int value;
    private String description;

    private RefreshViewMediaType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes start at 1, so enumOf(3) returns VIEW_DATA and enumOf(0) returns null.
     */
    public static RefreshViewMediaType enumOf(int value) {
        RefreshViewMediaType[] refreshViewMediaTypeList = RefreshViewMediaType.values();
        for (RefreshViewMediaType refreshViewMediaType : refreshViewMediaTypeList) {
            if (refreshViewMediaType.value == value) {
                return refreshViewMediaType;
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
