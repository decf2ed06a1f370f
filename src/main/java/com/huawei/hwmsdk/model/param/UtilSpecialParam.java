/*
 * Holds an event id, three keyword strings, a description string and a maximum interval for a
 * special utility event. Each is set through a chained setter that returns this.
 */
package com.huawei.hwmsdk.model.param;

public class UtilSpecialParam {


    /**
     * 事件ID
     */
    private String eventId;

    /**
     * 关键字1
     */
    private String arg1;

    /**
     * 关键字2
     */
    private String arg2;

    /**
     * 关键字3
     */
    private String arg3;

    /**
     * 事件描述
     */
    private String args;

    /**
     * 最大时间间隔，单位毫秒
     */
    private int maxIntervalMs;

    public UtilSpecialParam setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return this.eventId;
    }

    /**
     * arg1, arg2 and arg3 are three independent slots. Each defaults to null, and none depends on
     * another being set.
     */
    public UtilSpecialParam setArg1(String arg1) {
        this.arg1 = arg1;
        return this;
    }

    public String getArg1() {
        return this.arg1;
    }

    public UtilSpecialParam setArg2(String arg2) {
        this.arg2 = arg2;
        return this;
    }

    public String getArg2() {
        return this.arg2;
    }

    public UtilSpecialParam setArg3(String arg3) {
        this.arg3 = arg3;
        return this;
    }

    public String getArg3() {
        return this.arg3;
    }

    public UtilSpecialParam setArgs(String args) {
        this.args = args;
        return this;
    }

    public String getArgs() {
        return this.args;
    }

    /**
     * An int of milliseconds, so the largest value it can hold is Integer.MAX_VALUE, about 24.8
     * days. Zero is the default.
     */
    public UtilSpecialParam setMaxIntervalMs(int maxIntervalMs) {
        this.maxIntervalMs = maxIntervalMs;
        return this;
    }

    public int getMaxIntervalMs() {
        return this.maxIntervalMs;
    }
}
