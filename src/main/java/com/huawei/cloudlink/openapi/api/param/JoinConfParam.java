/*
 * Base for conference-join parameters. Its self-referential type parameter lets inherited setters
 * return the concrete subclass for chaining, as PasswordJoinConfParam and RandomJoinConfParam do.
 * It holds the fields every join shares: conference id, nickname, and the camera and mic flags.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;

@OpenSdkClass(name = "JoinConfParam")
public abstract class JoinConfParam<T> {
    private String confId;
    private String nickname;
    private boolean isCameraOn;
    private boolean isMicOn;

    public String getConfId() {
        return confId;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isCameraOn() {
        return isCameraOn;
    }

    public boolean isMicOn() {
        return isMicOn;
    }

    public T setCameraOn(boolean cameraOn) {
        isCameraOn = cameraOn;
        // Unchecked cast that holds only when T is the subclass itself, as in
        // PasswordJoinConfParam extends JoinConfParam<PasswordJoinConfParam>.
        return (T) this;
    }

    public T setConfId(String confId) {
        this.confId = confId;
        return (T) this;
    }

    public T setMicOn(boolean micOn) {
        isMicOn = micOn;
        return (T) this;
    }

    public T setNickname(String nickname) {
        this.nickname = nickname;
        return (T) this;
    }

    @Override
    public String toString() {
        // The nickname goes through StringUtil.formatName before being included, and subclasses
        // append their own parts to this string.
        return " confId: " + confId
                + " nickname: " + StringUtil.formatName(nickname)
                + " isCameraOn: "+ isCameraOn
                + " isMicOn: " + isMicOn;
    }
}
