/*
 * Holds per-attendee meeting state on top of the fields inherited from MeetingAttendeeBaseInfo:
 * permission and capability flags, sharing and broadcast flags, camera state, media type,
 * local-recording data and interpreter data. Each setter assigns exactly one field and returns the
 * same instance, so a caller can fill an object in one chained expression. No setter validates its
 * argument or touches another field. Until set, the boolean fields read false and the enum and
 * InterpreterInfo fields read null, so readers must handle null for those.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor with
 * every field added here at its default.
 */
public class AttendeeInfo extends MeetingAttendeeBaseInfo {
    /**
     * The eight booleans declared in this block get their accessors further down. Each stays false
     * until its own setter runs.
     */
    private boolean isRollCall;

    private boolean canBeSetAsAudience;

    private boolean canBeSetAsCohost;

    private boolean hasInviteOpenMicCapability;

    private boolean hasInviteOpenCamCapability;

    private boolean hasInviteShareCapability;

    private boolean hasMoveWaitRoomCapability;

    private boolean hasLocalRecordCapability;

    /**
     * The setter returns this so calls can chain. For example, new
     * AttendeeInfo().setIsBroadcasted(true).setIsSharing(true) mutates one object twice and yields
     * that same object.
     */
    public AttendeeInfo setIsBroadcasted(boolean isBroadcasted) {
        this.isBroadcasted = isBroadcasted;
        return this;
    }

    public boolean getIsBroadcasted() {
        return this.isBroadcasted;
    }

    private boolean isBroadcasted;

    public AttendeeInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public boolean getIsSharing() {
        return this.isSharing;
    }

    private boolean isSharing;

    public AttendeeInfo setIsInviteShare(boolean isInviteShare) {
        this.isInviteShare = isInviteShare;
        return this;
    }

    public boolean getIsInviteShare() {
        return this.isInviteShare;
    }

    private boolean isInviteShare;

    /**
     * The reference is stored exactly as passed, so null is accepted and getCameraState then
     * returns null. Code that switches on the result needs a null check first.
     */
    public AttendeeInfo setCameraState(ParticipantCameraState cameraState) {
        this.cameraState = cameraState;
        return this;
    }

    public ParticipantCameraState getCameraState() {
        return this.cameraState;
    }

    private ParticipantCameraState cameraState;

    /**
     * Stores the InterpreterInfo reference itself, not a copy, so changes made to that object
     * through another reference show through getInterpreInfo.
     */
    public AttendeeInfo setInterpreInfo(InterpreterInfo interpreInfo) {
        this.interpreInfo = interpreInfo;
        return this;
    }

    public InterpreterInfo getInterpreInfo() {
        return this.interpreInfo;
    }

    private InterpreterInfo interpreInfo;

    public AttendeeInfo setCanBeSetAsCohost(boolean canBeSetAsCohost) {
        this.canBeSetAsCohost = canBeSetAsCohost;
        return this;
    }

    public boolean getCanBeSetAsCohost() {
        return this.canBeSetAsCohost;
    }

    public AttendeeInfo setCanBeSetAsAudience(boolean canBeSetAsAudience) {
        this.canBeSetAsAudience = canBeSetAsAudience;
        return this;
    }

    public boolean getCanBeSetAsAudience() {
        return this.canBeSetAsAudience;
    }

    /**
     * set meeting media type
     * @param confMediaType ConfMediaType confMediaType
     * @return AttendeeInfo current object
     */
    public AttendeeInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    /**
     * get meeting media type
     * @return ConfMediaType
     */
    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    /**
     * Null until setConfMediaType runs.
     */
    private ConfMediaType confMediaType;

    /**
     * hasLocalRecordPermission is a separate field from hasLocalRecordCapability. Neither setter
     * changes the other, so the two flags can disagree and each must be set on its own.
     */
    public AttendeeInfo setHasLocalRecordPermission(boolean hasLocalRecordPermission) {
        this.hasLocalRecordPermission = hasLocalRecordPermission;
        return this;
    }

    public boolean getHasLocalRecordPermission() {
        return this.hasLocalRecordPermission;
    }

    private boolean hasLocalRecordPermission;

    public AttendeeInfo setLocalRecordState(LocalRecordState localRecordState) {
        this.localRecordState = localRecordState;
        return this;
    }

    public LocalRecordState getLocalRecordState() {
        return this.localRecordState;
    }

    /**
     * Null until setLocalRecordState runs, so getLocalRecordState can return null.
     */
    private LocalRecordState localRecordState;

    public AttendeeInfo setAllowSpeaking(boolean allowSpeaking) {
        this.allowSpeaking = allowSpeaking;
        return this;
    }

    public boolean getAllowSpeaking() { return this.allowSpeaking; }

    /**
     * Defaults to false, so getAllowSpeaking reports false for an object that never had it set.
     */
    private boolean allowSpeaking;

    public AttendeeInfo setIsRollCall(boolean isRollCall) {
        this.isRollCall = isRollCall;
        return this;
    }

    public boolean getIsRollCall() {
        return this.isRollCall;
    }

    /**
     * Each capability setter from here to the end of the class writes only its own flag. A fresh
     * object reports false for all of them.
     */
    public AttendeeInfo setHasInviteOpenMicCapability(boolean hasInviteOpenMicCapability) {
        this.hasInviteOpenMicCapability = hasInviteOpenMicCapability;
        return this;
    }

    public boolean getHasInviteOpenMicCapability() {
        return this.hasInviteOpenMicCapability;
    }

    public AttendeeInfo setHasInviteOpenCamCapability(boolean hasInviteOpenCamCapability) {
        this.hasInviteOpenCamCapability = hasInviteOpenCamCapability;
        return this;
    }

    public boolean getHasInviteOpenCamCapability() {
        return this.hasInviteOpenCamCapability;
    }

    public AttendeeInfo setHasInviteShareCapability(boolean hasInviteShareCapability) {
        this.hasInviteShareCapability = hasInviteShareCapability;
        return this;
    }

    public boolean getHasInviteShareCapability() {
        return this.hasInviteShareCapability;
    }

    public AttendeeInfo setHasMoveWaitRoomCapability(boolean hasMoveWaitRoomCapability) {
        this.hasMoveWaitRoomCapability = hasMoveWaitRoomCapability;
        return this;
    }

    public boolean getHasMoveWaitRoomCapability() {
        return this.hasMoveWaitRoomCapability;
    }

    public AttendeeInfo setHasLocalRecordCapability(boolean hasLocalRecordCapability) {
        this.hasLocalRecordCapability = hasLocalRecordCapability;
        return this;
    }

    public boolean getHasLocalRecordCapability() {
        return this.hasLocalRecordCapability;
    }
}
