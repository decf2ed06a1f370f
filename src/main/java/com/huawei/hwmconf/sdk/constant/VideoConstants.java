/*
 * Defines video display modes, window types, and the bit values used for render switches and media
 * control.
 */
package com.huawei.hwmconf.sdk.constant;

public class VideoConstants {

    public static class DisplayType {

        /* 不进行任何处理*/
        public static final int DISPLAY_TYPE_NONE = 0;

        /* 补边*/
        public static final int DISPLAY_TYPE_BORDER = 1;

        /* 裁剪*/
        public static final int DISPLAY_TYPE_CLIPPING = 2;

        /* 自适应*/
        public static final int DISPLAY_TYPE_ADAPTIVE = 6;
    }

    /**
     * The window types are 0, 1 and 3; no constant here has the value 2.
     */
    public static class VideoWndType {
        /* 远端视频窗口类型*/
        public static final int REMOTE = 0;

        /* 本端视频窗口类型*/
        public static final int LOCAL = 1;

        /* BFCP类型*/
        public static final int BFCP = 3;

    }

    /**
     * The switch values are bits: remote and local render together give 0x01 | 0x02 = 3, and 0
     * means neither is active.
     */
    public static final int MMV_SWITCH_INACTIVE = 0;
    public static final int MMV_SWITCH_RMTRENDER = 0x01;
    public static final int MMV_SWITCH_LCLRENDER = 0x02;
    /**
     * The control values are the single bits 1, 2, 4 and 8, so they can be combined, but they
     * reuse 0x01 and 0x02 from the switch values, so a value on its own does not show which group
     * it came from.
     */
    public static final int MMV_CONTROL_OPEN = 0x01;
    public static final int MMV_CONTROL_CLOSE = 0x02;
    public static final int MMV_CONTROL_START = 0x04;
    public static final int MMV_CONTROL_STOP = 0x08;

    /**
     * 图像状态键
     */
    public static final String IMAGE_STATUS_KEY = "IMAGE_STATUS_KEY";
}
