/*
 * Static entry point that picks a keyboard-height strategy on first use, SoftBoardPad for tablets
 * and SoftBoardPhone otherwise, and forwards each save or read to it.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * 保存软键盘的工具类
 *
 */
public final class SoftBoardUtil {

    private static SoftBoardStrategy strategy;

    private SoftBoardUtil() {

    }

    /**
     * Synchronized so concurrent first calls build one strategy; the choice is never revisited
     * afterwards.
     */
    private static synchronized void checkInitStrategy() {
        if (strategy == null) {
            strategy = LayoutUtil.isTablet(Utils.getApp())
                    ? new SoftBoardPad()
                    : new SoftBoardPhone();
        }
    }

    /**
     * 保存软键盘高度，平板与手机使用不同的保存策略
     */
    public static void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        checkInitStrategy();
        strategy.saveSoftBoardHeight(softBoardHeight, activity);
    }

    /**
     * 获取软键盘高度信息
     *
     * @return int
     */
    public static int getSoftBoardHeight(Activity activity) {
        checkInitStrategy();
        return strategy.getSoftBoardHeight(activity);
    }

}
