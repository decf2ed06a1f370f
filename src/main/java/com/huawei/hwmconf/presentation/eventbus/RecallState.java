/*
 * Pairs a boolean that can be changed through its setter with an integer type that stays fixed
 * after construction, since only the boolean has a setter.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 键盘长按回拨
 *
 */
public class RecallState {
    private boolean isCallEnable;
    private int recallType;

    public RecallState(boolean isCallEnable, int recallType) {
        this.isCallEnable = isCallEnable;
        this.recallType = recallType;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }

    public void setCallEnable(boolean callEnable) {
        isCallEnable = callEnable;
    }

    public int getRecallType() {
        return recallType;
    }
}
