/*
 * Pairs each stream kind with an integer code from 0 to 2 and a description, and enumOf turns a
 * code back into its constant by a linear search over values().
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: StreamType.
 */
public enum StreamType {

    STREAM_TYPE_NONE(0, ":没有流"),

    STREAM_TYPE_PICTURE(1, ":图片流"),

    STREAM_TYPE_VIDEO(2, ":视频流"),;

    private int value;
    private String description;

    //构造函数
    StreamType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return StreamType
     */
    public static StreamType enumOf(int value) {
        StreamType[] streamTypeList = StreamType.values();
        for (StreamType streamType : streamTypeList) {
            if (streamType.value == value) {
                return streamType;
            }
        }
        // An unmatched code yields null rather than STREAM_TYPE_NONE, so enumOf(3) is null while
        // enumOf(0) is STREAM_TYPE_NONE.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
