/*
 * Contract for waiting-room arrivals during a meeting: initial data, SDK listener registration,
 * badge and notice updates.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmsdk.model.result.AttendeeList;

public interface WaitingRoomHelper {

    void returnConfInitData();

    void addListener();

    void removeListener();

    void updateWaitingCountView();

    void handleWaitingListChanged(AttendeeList waitingInfo);
}
