package com.huawei.hwmfoundation.eventbus;

/**
 * Posted when the application goes to the foreground or to the background.
 */
public class ApplicationState {
    public enum State {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Set only in the constructor, so each transition posts a new instance.
     */
    private State state;

    public ApplicationState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
