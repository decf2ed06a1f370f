/*
 * Holds a current state and a total state count as public mutable ints set by the constructor.
 */
package com.huawei.hwmbiz.eventbus;

public class NetworkDetectionEvent {
    public int currentState;
    public int totalState;
    public NetworkDetectionEvent(int currentState, int totalState){
        this.currentState = currentState;
        this.totalState = totalState;
    }
}
