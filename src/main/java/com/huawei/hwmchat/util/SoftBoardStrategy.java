package com.huawei.hwmchat.util;

import android.app.Activity;

/**
 * 软键盘高度保存
 *
 * 保存策略
 *
 */
public interface SoftBoardStrategy {

    /**
     * 保存软键盘高度
     *
     * @param softBoardHeight 软键盘高度
     */
    void saveSoftBoardHeight(int softBoardHeight, Activity activity);

    /**
     * 获取软键盘高度信息
     *
     * @return int
     */
    int getSoftBoardHeight(Activity activity);

}
