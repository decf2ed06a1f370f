/*
 * Estimates and stores the on-screen keyboard height for tablets, keeping separate portrait and
 * landscape values. saveSoftBoardHeight checks the orientation with isPortrait and drops any
 * height below a floor for that orientation. It writes the remaining heights to the
 * "mjet_preferences" store. getSoftBoardHeight reads that stored value back and falls back to the
 * same floor when nothing was stored. The floors derive from the screen height, which is read once
 * per orientation and cached in instance fields, so they stay fixed for the life of the object.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

public class SoftBoardPad implements SoftBoardStrategy {

    /**
     * Preference keys; each orientation keeps its own stored height.
     */
    private static final String SOFT_BOARD_HEIGHT_PORTRAIT = "soft_board_height_portrait";

    private static final String SOFT_BOARD_HEIGHT_LANDSCAPE = "soft_board_height_landscape";

    private static final int DEFAULT_VALUE = 0;

    /**
     * Screen height cached on its first positive read; zero means it has not been read yet.
     */
    private int screenHeightPortrait;

    private int screenHeightLandscape;

    private int defaultHeightPortrait;

    private int defaultHeightLandscape;

    /**
     * A null activity, resources or configuration counts as portrait; a magic window layout counts
     * as landscape whatever the configured orientation is.
     */
    public static boolean isPortrait(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (LayoutUtil.isUseMagicWindow(activity)) {
            return false;
        }
        Resources resources = activity.getResources();
        if (resources == null) {
            return true;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return true;
        }
        return Configuration.ORIENTATION_PORTRAIT == config.orientation;
    }

    /**
     * 获取默认竖屏幕时屏幕高度
     *
     * @return int
     */
    private int getScreenHeightPortrait(Activity activity) {
        if (screenHeightPortrait > 0) {
            return screenHeightPortrait;
        }
        // The portrait and landscape caches both read the same DeviceUtil height, but each is
        // filled on its own first call, so each keeps the height current at that moment. A zero
        // result is not cached and is read again on the next call.
        screenHeightPortrait = DeviceUtil.getScreenHeight();
        return screenHeightPortrait;
    }

    /**
     * 获取横屏时屏幕高度
     *
     * @return int
     */
    private int getScreenHeightLandscape(Activity activity) {
        if (screenHeightLandscape > 0) {
            return screenHeightLandscape;
        }
        screenHeightLandscape = DeviceUtil.getScreenHeight();
        return screenHeightLandscape;
    }

    /**
     * 竖屏默认软键盘高度
     *
     * @return int
     */
    private int getDefaultHeightPortrait(Activity activity) {
        if (defaultHeightPortrait > 0) {
            return defaultHeightPortrait;
        }
        int screenHeight = getScreenHeightPortrait(activity);
        // Quarter of the screen height, e.g. 2000 >> 2 = 500.
        defaultHeightPortrait = screenHeight >> 2;
        return defaultHeightPortrait;
    }

    /**
     * 横屏默认软键盘高度
     *
     * @return int
     */
    private int getDefaultHeightLandscape(Activity activity) {
        if (defaultHeightLandscape > 0) {
            return defaultHeightLandscape;
        }
        int screenHeight = getScreenHeightLandscape(activity);
        // Three eighths of the height, e.g. 1200 * 3 = 3600, then 3600 >> 3 = 450.
        defaultHeightLandscape = ((screenHeight * 3) >> 3);
        return defaultHeightLandscape;
    }

    /**
     * Returns 0 when the key has never been written, which callers treat as nothing stored.
     */
    private int getSPHeight(String key) {
        return PreferenceUtils.read("mjet_preferences", key,
                DEFAULT_VALUE, Utils.getApp());
    }

    @Override
    public void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        // Non-positive heights are ignored, so this method never stores 0.
        if (softBoardHeight <= 0) {
            return;
        }
        if (isPortrait(activity)) {
            // 竖屏键盘高度不能小于默认的竖屏高度
            if (softBoardHeight < getDefaultHeightPortrait(activity)) {
                return;
            }
            int spHeight = getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT);
            // Skips the write when the stored value already matches.
            if (spHeight != softBoardHeight) {
                PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT_PORTRAIT,
                        softBoardHeight, Utils.getApp());
            }
        } else {
            // 横屏键盘高度不能小于默认的横屏高度
            if (softBoardHeight < getDefaultHeightLandscape(activity)) {
                return;
            }
            int spHeight = getSPHeight(SOFT_BOARD_HEIGHT_LANDSCAPE);
            if (spHeight != softBoardHeight) {
                PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT_LANDSCAPE,
                        softBoardHeight, Utils.getApp());
            }
        }
    }

    @Override
    public int getSoftBoardHeight(Activity activity) {
        if (activity == null) {
            // Without an activity the orientation is unknown, so the default uses the longer
            // screen side and the portrait entry; e.g. 1080 x 2340 gives 2340 >> 2 = 585.
            int screenWidth = DeviceUtil.getScreenWidth();
            int screenHeight = DeviceUtil.getScreenHeight();
            int maxLength = Math.max(screenWidth, screenHeight);
            int defaultHeight = maxLength >> 2;
            int spHeight = getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT);
            return spHeight == 0 ? defaultHeight : spHeight;
        }
        if (isPortrait(activity)) {
            int spHeight = getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT);
            int defaultHeightPortrait = getDefaultHeightPortrait(activity);
            return spHeight == 0 ? defaultHeightPortrait : spHeight;
        } else {
            int spHeight = getSPHeight(SOFT_BOARD_HEIGHT_LANDSCAPE);
            int defaultHeightLandscape = getDefaultHeightLandscape(activity);
            return spHeight == 0 ? defaultHeightLandscape : spHeight;
        }
    }

}
