package com.huawei.conflogic;

/**
 * 扩展信息
 */
public class HwmExtraConfigInfo {
    /**
     * All flags are plain ints, stored with no validation.
     */
    private int isSendSms;

    private int isGuestFreePwd;

    private int isSendNotify;

    private int callInRestrictionType;

    private int isSendCalendarNotify;

    private int supportTerminal;

    /**
     * Every flag defaults to 0.
     */
    public HwmExtraConfigInfo() {
    }

    /**
     * The parameter order puts supportTerminal before isSendCalendarNotify, unlike the field
     * order. Both are ints, so swapping them is not caught by the compiler.
     */
    public HwmExtraConfigInfo(int isSendSms, int isGuestFreePwd, int isSendNotify, int callInRestrictionType,
                              int supportTerminal, int isSendCalendarNotify) {
        this.isSendSms = isSendSms;
        this.isGuestFreePwd = isGuestFreePwd;
        this.isSendNotify = isSendNotify;
        this.callInRestrictionType = callInRestrictionType;
        this.isSendCalendarNotify = isSendCalendarNotify;
        this.supportTerminal = supportTerminal;
    }

    /**
     * get sms send
     *
     * @return is sms send int
     */
    public int getIsSendSms() {
        return isSendSms;
    }

    /**
     * set sms send
     *
     * @param isSendSms sms send
     */
    public void setIsSendSms(int isSendSms) {
        this.isSendSms = isSendSms;
    }

    /**
     * get calendar notify send
     *
     * @return is calendar notify send
     */
    public int getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    /**
     * set calendar notify send
     *
     * @param isSendCalendarNotify calendar notify send
     */
    public void setIsSendCalendarNotify(int isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
    }

    /**
     * get guest free pwd
     *
     * @return is guest free pwd int
     */
    public int getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    /**
     * set guest free pwd
     *
     * @param isGuestFreePwd guest free pwd
     */
    public void setIsGuestFreePwd(int isGuestFreePwd) {
        this.isGuestFreePwd = isGuestFreePwd;
    }

    /**
     * get send notify
     *
     * @return is send notify int
     */
    public int getIsSendNotify() {
        return isSendNotify;
    }

    /**
     * set send notify
     *
     * @param isSendNotify send notify
     */
    public void setIsSendNotify(int isSendNotify) {
        this.isSendNotify = isSendNotify;
    }

    /**
     * get call in restriction type
     *
     * @return call in restriction type
     */
    public int getCallInRestrictionType() {
        return callInRestrictionType;
    }

    /**
     * set call in restriction type
     *
     * @param callInRestrictionType call in restriction type
     */
    public void setCallInRestrictionType(int callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }

    /**
     * get support terminal
     *
     * @return support terminal
     */
    public int getSupportTerminal() {
        return supportTerminal;
    }

    /**
     * set support terminal
     *
     * @param supportTerminal support terminal
     */
    public void setSupportTerminal(int supportTerminal) {
        this.supportTerminal = supportTerminal;
    }
}
