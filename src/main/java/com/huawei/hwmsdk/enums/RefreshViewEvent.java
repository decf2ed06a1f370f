/*
 * Names the local view refresh events, with code 1 for adding and code 2 for removing the local
 * view. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum RefreshViewEvent {

    LOCALVIEW_ADD(1, "Indicates add local view:本地view添加"),
    LOCALVIEW_REMOVE(2, "Indicates remove local view:本地view删除");

    private int value;
    private String description;

    private RefreshViewEvent(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * No constant has code 0, so enumOf(0) returns null, while enumOf(2) returns LOCALVIEW_REMOVE.
     */
    public static RefreshViewEvent enumOf(int value) {
        RefreshViewEvent[] refreshViewEventList = RefreshViewEvent.values();
        for (RefreshViewEvent refreshViewEvent : refreshViewEventList) {
            if (refreshViewEvent.value == value) {
                return refreshViewEvent;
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
