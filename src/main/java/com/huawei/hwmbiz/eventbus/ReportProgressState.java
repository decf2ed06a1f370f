/*
 * Holds an integer progress value passed at construction, with no range check.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * report progress state
 *
 */
public class ReportProgressState {

    private int progress;
    public ReportProgressState(int currentProgress){
        this.progress=currentProgress;
    }

    public int getProgress() {
        return progress;
    }
}
