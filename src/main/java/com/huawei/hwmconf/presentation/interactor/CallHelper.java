package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmsdk.model.result.CallRecordInfo;

public interface CallHelper {
    void acceptCall(boolean isVideo);

    void rejectCall();

    void endCall();

    void switchToVideo();

    void switchToAudio();

    void startCallInitData(Intent intent);

    void startCTDCallInitData(Intent intent);

    void incomingCallInitData(Intent intent);

    void returnCallInitData(Intent intent);

    void handleCallEnded(CallRecordInfo callRecordInfo);

    void exit();

    void showFloatWindow();

    void onBackPressed();

    void addListener();

    void removeListener();

    void destroy();
}
