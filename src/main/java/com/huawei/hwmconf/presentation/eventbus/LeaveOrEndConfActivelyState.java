/*
 * Has no fields; posting an instance is itself the whole message.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 主动离开或结束会议事件
 */
public class LeaveOrEndConfActivelyState {

    public LeaveOrEndConfActivelyState() {
    }
}
