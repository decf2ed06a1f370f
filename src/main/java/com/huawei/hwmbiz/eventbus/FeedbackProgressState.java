/*
 * Holds a feedback progress percentage set at construction; no range check is applied.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 反馈进度
 *
 */
public class FeedbackProgressState {
    int percent;

    public FeedbackProgressState(int percent) {
        this.percent = percent;
    }

    public int getFeedbackProgress() {
        return percent;
    }
}
