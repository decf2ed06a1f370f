/*
 * Controls waiting-room and half-time page visibility and loads a page from a URL.
 */
package com.huawei.hwmconf.presentation.view;

/**
 * WaitingRoom View
 */
public interface WaitingRoomView {

    void setWaitingRoomPageVisibility(int visibility);

    void setHalfTimePageVisibility(int visibility);

    void loadWaitingRoomPage(String pageUrl);

}
