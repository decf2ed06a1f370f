/*
 * Carries no data; the type of the posted object alone is the signal.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * HiCar离开或结束会议事件
 *
 */
public class HiCarLeaveOrEndConfState {

    public HiCarLeaveOrEndConfState() {
    }
}
