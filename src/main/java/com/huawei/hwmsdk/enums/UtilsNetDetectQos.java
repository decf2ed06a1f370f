/*
 * Grades a network detection result by integer code: 0 for excellent, 1 for normal, 2 for bad and
 * 3 for no connection, with 4 as an invalid marker. Codes rise as quality falls, so a larger value
 * means a worse link up to 3.
 */
package com.huawei.hwmsdk.enums;

/**
 * 设备网络检测质量
 */
public enum UtilsNetDetectQos {
    /**
     * 网络质量为优秀
     */
    UTILS_NET_DETECT_QOS_GOOD(0, "Indicates the net quality is excellent.:网络质量优秀"),

    /**
     * 网络质量为一般
     */
    UTILS_NET_DETECT_QOS_NORMAL(1, "Indicates the net quality is good.:网络质量一般"),

    /**
     * 网络质量为差
     */
    UTILS_NET_DETECT_QOS_BAD(2, "Indicates the net quality is bad.:网络质量差"),

    /**
     * 网络无法链接
     */
    UTILS_NET_DETECT_QOS_DISCONNECT(3, "Indicates could not connect.:网络无法链接"),

    /**
     * 无效值
     */
    UTILS_NET_DETECT_QOS_BUTT(4, "Indicates the invalid value.:无效值");

    private int value;
    private String description;

    UtilsNetDetectQos(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan by code. A code outside 0 to 4 returns null, which differs from
     * UTILS_NET_DETECT_QOS_BUTT, a real constant returned for code 4.
     */
    public static UtilsNetDetectQos enumOf(int value) {
        UtilsNetDetectQos[] utilsNetDetectQosList = values();
        for (UtilsNetDetectQos utilsNetDetectQos : utilsNetDetectQosList) {
            if (utilsNetDetectQos.value == value) {
                return utilsNetDetectQos;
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
