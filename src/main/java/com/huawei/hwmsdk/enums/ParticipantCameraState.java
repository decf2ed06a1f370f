/*
 * Names a participant's camera state as codes 0 to 3: closed, open, not yet reported, or no
 * camera. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum ParticipantCameraState {

    PARTICIPANT_CAMERA_STATE_CLOSE(0, "Indicates xxxx.:摄像头关闭"),
    PARTICIPANT_CAMERA_STATE_OPEN(1, "Indicates xxxx.:摄像头打开"),
    PARTICIPANT_CAMERA_STATE_UNKNOW(2, "Indicates xxxx.:摄像头状态未上报"),
    PARTICIPANT_CAMERA_STATE_NO_CAMERA(3, "Indicates xxxx.:无摄像头");

    private int value;
    private String description;

    private ParticipantCameraState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(2) returns PARTICIPANT_CAMERA_STATE_UNKNOW, the not-reported state. That is distinct
     * from an unlisted code such as 4, which returns null.
     */
    public static ParticipantCameraState enumOf(int value) {
        ParticipantCameraState[] participantCameraStateList = ParticipantCameraState.values();
        for (ParticipantCameraState participantCameraState : participantCameraStateList) {
            if (participantCameraState.value == value) {
                return participantCameraState;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
