package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CycleType;

/**
 * 预约循环会议信息。
 */
public class CycleConfParam {

    /**
     * 循环会议起始日期
     */
    private long startDate;

    /**
     * 循环会议结束日期
     */
    private long endDate;

    /**
     * 循环会议循环次数
     */
    private int cycleCount;

    /**
     * 循环会议循环模式
     */
    private CycleType cycleType;

    /**
     * 循环会议间隔时间
     */
    private int interval;

    /**
     * 循环会议时间点列表
     */
    private String listPoints;

    /**
     * 循环会议提前提醒天数
     */
    private int preRemindDays;


    /**
     * 设置start date
     *
     * @param startDate 循环会议起始日期
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setStartDate(long startDate) {
        // No check is made that startDate comes before endDate; each date is stored independently.
        this.startDate = startDate;
        return this;
    }

    /**
     * 获取start date
     *
     * @return long 循环会议起始日期
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * 设置循环会议截至日期
     *
     * @param endDate 循环会议截至日期
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * 获取循环会议截至日期
     *
     * @return long 循环会议截至日期
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * 设置循环会议循环次数
     *
     * @param cycleCount 循环会议循环次数
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setCycleCount(int cycleCount) {
        // Stored independently of the dates; nothing here reconciles the count with the date
        // range.
        this.cycleCount = cycleCount;
        return this;
    }

    /**
     * 获取循环会议循环次数
     *
     * @return int 循环会议循环次数
     */
    public int getCycleCount() {
        return cycleCount;
    }

    /**
     * 设置循环会议循环模式
     *
     * @param cycleType 循环会议循环模式
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setCycleType(CycleType cycleType) {
        // Null is accepted and returned by the getter unchanged.
        this.cycleType = cycleType;
        return this;
    }

    /**
     * 获取循环会议循环模式
     *
     * @return CycleType 循环会议循环模式
     */
    public CycleType getCycleType() {
        return cycleType;
    }

    /**
     * 设置循环会议间隔时间
     *
     * @param interval 循环会议间隔时间
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setInterval(int interval) {
        // Kept as a raw int with no lower bound; zero or negative values are stored as given.
        this.interval = interval;
        return this;
    }

    /**
     * 获取循环会议间隔时间
     *
     * @return int 循环会议间隔时间
     */
    public int getInterval() {
        return interval;
    }

    /**
     * 设置循环会议时间点列表
     *
     * @param listPoints 循环会议时间点列表
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setListPoints(String listPoints) {
        // The time points are one string, not a list; its format is not parsed or validated here.
        this.listPoints = listPoints;
        return this;
    }

    /**
     * 获取循环会议时间点列表
     *
     * @return String 循环会议时间点列表
     */
    public String getListPoints() {
        return listPoints;
    }

    /**
     * 设置循环会议提前提醒天数
     *
     * @param preRemindDays 循环会议提前提醒天数
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam setPreRemindDays(int preRemindDays) {
        // Defaults to 0 when not set, the Java default for an int.
        this.preRemindDays = preRemindDays;
        return this;
    }

    /**
     * 获取循环会议提前提醒天数
     *
     * @return int 循环会议提前提醒天数
     */
    public int getPreRemindDays() {
        return preRemindDays;
    }
}
