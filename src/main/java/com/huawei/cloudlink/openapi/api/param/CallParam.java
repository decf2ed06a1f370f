/*
 * Fluent holder for the callee of a one-to-one call, where each setter returns this for chaining.
 * StartCallAction gives a non-empty thirdAccountId priority over number, and number priority over
 * account. A non-empty nickName overrides the contact name found by lookup.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "CallParam")
public class CallParam {
    private String account;
    private String calleeUuid;
    private String nickName;
    private String number;
    private String thirdAccountId;
    /**
     * Selects the video call type over audio and, for video, adds camera permission to the audio
     * permission request.
     */
    private boolean isVideo;

    public String getAccount() {
        return account;
    }

    public String getCalleeUuid() {
        return calleeUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNumber() {
        return number;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public CallParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public CallParam setCalleeUuid(String calleeUuid) {
        this.calleeUuid = calleeUuid;
        return this;
    }

    public CallParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public CallParam setNumber(String number) {
        this.number = number;
        return this;
    }

    public CallParam setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
        return this;
    }

    public CallParam setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
