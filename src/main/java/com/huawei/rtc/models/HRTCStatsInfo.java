/*
 * Holds playback freeze statistics: how many mild and severe freezes occurred, how long each kind
 * lasted in total, and the total active time. Values are stored as set, and no ratio is computed
 * here. A caller dividing by totalActiveTime has to handle its default of 0.
 */
package com.huawei.rtc.models;

public class HRTCStatsInfo {
    /**
     * Counts are long and start at 0 with no upper check.
     */
    private long mildlyFrozenCounts; /// 轻度卡顿次数
    private long severelyFrozenCounts;  /// 严重卡顿次数
    /**
     * Durations are stored as given; no unit is enforced by this class.
     */
    private long totalMildlyFrozenTime;  /// 轻度卡顿时长
    private long totalSeverelyFrozenTime;  /// 严重卡顿时长
    private long totalActiveTime;  /// 总时长


    public long getMildlyFrozenCounts() {
        return mildlyFrozenCounts;
    }

    public void setMildlyFrozenCounts(long mildlyFrozenCounts) {
        this.mildlyFrozenCounts = mildlyFrozenCounts;
    }

    public long getSeverelyFrozenCounts() {
        return severelyFrozenCounts;
    }

    public void setSeverelyFrozenCounts(long severelyFrozenCounts) {
        this.severelyFrozenCounts = severelyFrozenCounts;
    }

    public long getTotalMildlyFrozenTime() {
        return totalMildlyFrozenTime;
    }

    public void setTotalMildlyFrozenTime(long totalMildlyFrozenTime){
        this.totalMildlyFrozenTime = totalMildlyFrozenTime;
    }

    public long getTotalSeverelyFrozenTime() {
        return totalSeverelyFrozenTime;
    }

    public void setTotalSeverelyFrozenTime(long totalSeverelyFrozenTime){
        this.totalSeverelyFrozenTime = totalSeverelyFrozenTime;
    }

    public long getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(long totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }
}
