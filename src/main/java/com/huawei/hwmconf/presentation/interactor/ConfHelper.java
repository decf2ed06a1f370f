/*
 * Declares the in-meeting conference controller: answering or rejecting an incoming conference,
 * leaving or ending, muting, hand raising, recording, float window handling, listener lifecycle,
 * end handling, and initialising state from the launching Intent for incoming, returning, started,
 * joined and anonymous-join entries.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

public interface ConfHelper {
    void acceptConf(boolean withVideo);

    void rejectConf();

    void onBackPressed();

    void leaveOrEndConf();

    void muteSelf(boolean isMute);

    void exit();

    void addListener();

    void removeListener();

    void destroy();

    void handleRaiseHandsUp(final int oldHandsStatus, final boolean hasPermission);

    void onClickAudienceJoin();

    void incomingConfInitData(Intent intent);

    void returnConfInitData(Intent intent);

    void startConfInitData(Intent intent);

    void joinConfInitData(Intent intent);

    void anonymousJoinConfInitData(Intent intent);

    void onClickStartRecord(boolean isStart);

    void floatWindowReturnConf();

    void showFloatWindow();

    void handleConfEnded(SDKERR sdkerr, ConfEndInfo confEndInfo);
}
