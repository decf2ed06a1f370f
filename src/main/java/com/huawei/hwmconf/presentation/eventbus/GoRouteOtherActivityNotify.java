package com.huawei.hwmconf.presentation.eventbus;

/**
 * 会议结束或离会后跳转到其他页面的通知, result 为结束原因
 */
public class GoRouteOtherActivityNotify {
    private int state;

    private int result;

    public GoRouteOtherActivityNotify(int state, int result) {
        this.state = state;
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public int getResult() {
        return result;
    }
}
