package com.huawei.hwmconf.presentation.eventbus;

/**
 * 数据共享状态: 开始共享 / 停止共享 / 接收共享
 */
public class DataShareState {
    private State state;

    public DataShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        START,
        STOP,
        RECV
    }
}
