/*
 * Defines integer flags for whether meeting minutes exist and whether AI minutes generation runs;
 * both pairs reuse the values 0 and 1.
 */
package com.huawei.hwmconf.sdk.constant;

public class AiMinutesConstants {
    /**
     * 0 代表无会议纪要
     */
    public static final int NO_MEETING_MINUTES = 0;
    /**
     * 1 代表有会议纪要
     */
    public static final int HAVE_MEETING_MINUTES = 1;
    /**
     * 1 代表开始生成AI会议纪要
     */
    public static final int MEETING_MINUTES_OPEN = 1;
    /**
     * 0 代表停止生成AI会议纪要
     */
    public static final int MEETING_MINUTES_STOP = 0;
}
