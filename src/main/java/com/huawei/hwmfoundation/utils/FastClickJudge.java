/*
 * Tells whether a click comes within the set interval (default 1000 ms) of the last accepted
 * click. Only accepted clicks update lastClickTime.
 */
package com.huawei.hwmfoundation.utils;

/**
 * 快速点击判断器
 */
public class FastClickJudge {
    //上次点击时间
    private long lastClickTime = 0;

    //间隔时间(毫秒)
    private long interval = 1000l;

    /**
     * 是否是快速点击
     *
     * @return true：是false：否
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // If the clock reads at or before the last click, the click is not treated as fast and
        // becomes the new reference time.
        if (currentTime > lastClickTime && (currentTime - lastClickTime) < interval) {
            return flag;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 设置间隔时间（毫秒）
     *
     * @param interval 间隔时间（毫秒）
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

}
