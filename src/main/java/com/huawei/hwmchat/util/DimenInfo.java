/*
 * Keeps the soft keyboard height in a static cache backed by preferences. When nothing usable is
 * stored, it falls back to three eighths of the screen height.
 */
package com.huawei.hwmchat.util;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

public class DimenInfo {
    private static final String SOFT_BOARD_HEIGHT = "softBoardHeight";

    static int defSoftBoardHeight = 0;
    /**
     * 0 means not yet loaded. getSoftBoardHeight reads preferences only while the value is 0.
     */
    static int softBoardHeight = 0;
    static int defSoftMinBoardHeight = 0;
    static {
        int screenHeight = DeviceUtil.getScreenHeight();
        /**
         * 部分机型获取不到软键盘的高度，设定软键盘默认高度为屏幕高度的八分之三
         */
        defSoftBoardHeight = screenHeight * 3 >> 3;
        // Example: a 1920-pixel-high screen gives 1920 * 3 >> 3 = 720 as the default and 720 >> 1
        // = 360 as the minimum.
        defSoftMinBoardHeight = defSoftBoardHeight >> 1;
    }

    /**
     * 保存软键盘高度
     *
     * @param height 软键盘高度
     */
    public static void saveSoftBoardHeight(int height) {
        /**
         * 软键盘高度变化保存,且判断软键盘高度不小于最小高度
         */
        if (softBoardHeight != height && defSoftMinBoardHeight <= height) {
            softBoardHeight = height;
            PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT, height, Utils.getApp());
        }
    }

    /**
     * 获取软键盘高度
     *
     * @return 软键盘高度
     */
    public static int getSoftBoardHeight() {
        if (softBoardHeight != 0) {
            return softBoardHeight;
        }
        // When nothing is saved the read returns 0, which is below the default, so the first call
        // stores the default.
        softBoardHeight = PreferenceUtils.read("mjet_preferences", SOFT_BOARD_HEIGHT, 0, Utils.getApp());
        /**
         * 如果保存时软键盘高度小于默认高度，判为异常，取默认高度为软键盘高度
         */
        if (defSoftBoardHeight > softBoardHeight) {
            softBoardHeight = defSoftBoardHeight;
            PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT, defSoftBoardHeight, Utils.getApp());
        }
        return softBoardHeight;
    }
}
