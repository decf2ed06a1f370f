/*
 * Records supported features as nine boolean flags plus one String, resolve. Each setter returns
 * this, so a capability set is built in one chained expression. Every flag is false until it is
 * set, so an unset flag reads the same as one set to false.
 */
package com.huawei.hwmsdk.model.result;

public class SupportCapability {
    /**
     * The flags are independent: no setter changes another flag, so any mix of true and false is
     * allowed.
     */
    private boolean isSupportCohosts;

    private boolean isSupportInviteSharing;

    private boolean isSupportSwitchGuestAudience;

    private boolean isSupportWaitingRoom;

    private boolean isSupportInviteTurnOnMicrophone;

    private boolean isSupportInviteOpenCamera;

    private boolean isSupportPrivateChat;

    private boolean isSupportClientLocalRecording;

    private boolean isSupportChairmanCloseCamera;

    /**
     * The only non-boolean field; it defaults to null, while the flags default to false.
     */
    private String resolve;

    /**
     * Like every setter in the class, this overwrites one field and returns the same instance. For
     * example, new SupportCapability().setIsSupportCohosts(true).setIsSupportWaitingRoom(true)
     * leaves the other seven flags false.
     */
    public SupportCapability setIsSupportCohosts(boolean isSupportCohosts) {
        this.isSupportCohosts = isSupportCohosts;
        return this;
    }

    /**
     * Getters such as this one read the field with no side effect, so repeated calls return the
     * same value until the matching setter runs again.
     */
    public boolean getIsSupportCohosts() {
        return isSupportCohosts;
    }

    public SupportCapability setIsSupportInviteSharing(boolean isSupportInviteSharing) {
        this.isSupportInviteSharing = isSupportInviteSharing;
        return this;
    }

    public boolean getIsSupportInviteSharing() {
        return isSupportInviteSharing;
    }

    public SupportCapability setIsSupportSwitchGuestAudience(boolean isSupportSwitchGuestAudience) {
        this.isSupportSwitchGuestAudience = isSupportSwitchGuestAudience;
        return this;
    }

    public boolean getIsSupportSwitchGuestAudience() {
        return isSupportSwitchGuestAudience;
    }

    public SupportCapability setIsSupportWaitingRoom(boolean isSupportWaitingRoom) {
        this.isSupportWaitingRoom = isSupportWaitingRoom;
        return this;
    }

    public boolean getIsSupportWaitingRoom() {
        return isSupportWaitingRoom;
    }

    public SupportCapability setIsSupportInviteTurnOnMicrophone(boolean isSupportInviteTurnOnMicrophone) {
        this.isSupportInviteTurnOnMicrophone = isSupportInviteTurnOnMicrophone;
        return this;
    }

    public boolean getIsSupportInviteTurnOnMicrophone() {
        return isSupportInviteTurnOnMicrophone;
    }

    public SupportCapability setIsSupportInviteOpenCamera(boolean isSupportInviteOpenCamera) {
        this.isSupportInviteOpenCamera = isSupportInviteOpenCamera;
        return this;
    }

    public boolean getIsSupportInviteOpenCamera() {
        return isSupportInviteOpenCamera;
    }

    public SupportCapability setIsSupportPrivateChat(boolean isSupportPrivateChat) {
        this.isSupportPrivateChat = isSupportPrivateChat;
        return this;
    }

    public boolean getIsSupportPrivateChat() {
        return isSupportPrivateChat;
    }

    public SupportCapability setIsSupportClientLocalRecording(boolean isSupportClientLocalRecording) {
        this.isSupportClientLocalRecording = isSupportClientLocalRecording;
        return this;
    }

    public boolean getIsSupportClientLocalRecording() {
        return isSupportClientLocalRecording;
    }

    public SupportCapability setIsSupportChairmanCloseCamera(boolean isSupportChairmanCloseCamera) {
        this.isSupportChairmanCloseCamera = isSupportChairmanCloseCamera;
        return this;
    }

    public boolean getIsSupportChairmanCloseCamera() {
        return isSupportChairmanCloseCamera;
    }

    /**
     * Stores the string as given, including null or empty, with no parsing.
     */
    public SupportCapability setResolve(String resolve) {
        this.resolve = resolve;
        return this;
    }

    /**
     * Returns the same reference setResolve stored, or null if setResolve was never called.
     */
    public String getResolve() {
        return resolve;
    }
}
