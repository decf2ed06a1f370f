/*
 * Gathers basic meeting data: access code, confId, confPass, mode and media type, a SipConfInfo, a
 * BasicConfRole, two flags, a company id, a result code, subject, start time and length. Every
 * setter assigns its own field and returns this, so an object is built by chaining. No field is
 * derived from another and none is validated. Several accessor names keep underscores
 * (setSip_info, getIs_webinar, getResult_code), and callers must use those exact names.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BasicConfRole;

/**
 * No constructor is declared, so every field starts at its default: null for strings and
 * references, false for booleans, 0 for numbers.
 */
public class BasicConfInfo {

    public BasicConfInfo setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }

    public String getAccessCode() {
        return this.accessCode;
    }

    private String accessCode;

    public BasicConfInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    private String confId;

    public BasicConfInfo setConfPass(String confPass) {
        this.confPass = confPass;
        return this;
    }

    public String getConfPass() {
        return this.confPass;
    }

    private String confPass;

    public BasicConfInfo setConfMode(int confMode) {
        this.confMode = confMode;
        return this;
    }

    public int getConfMode() {
        return this.confMode;
    }

    /**
     * confMode and mediaType are raw ints rather than enums, unlike ConfMediaType in AttendeeInfo.
     * Nothing here restricts them to known values, and 0 is both the default and a storable value.
     */
    private int confMode;

    public BasicConfInfo setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    private int mediaType;

    public BasicConfInfo setNearbyaccess(String nearbyaccess) {
        this.nearbyaccess = nearbyaccess;
        return this;
    }

    public String getNearbyaccess() {
        return this.nearbyaccess;
    }

    private String nearbyaccess;

    public BasicConfInfo setSip_info(SipConfInfo sip_info) {
        this.sip_info = sip_info;
        return this;
    }

    public SipConfInfo getSip_info() {
        return this.sip_info;
    }

    /**
     * Stored by reference and null until set, so getSip_info callers must check for null before
     * reading from it.
     */
    private SipConfInfo sip_info;

    public BasicConfInfo setIs_webinar(boolean is_webinar) {
        this.is_webinar = is_webinar;
        return this;
    }

    public boolean getIs_webinar() {
        return this.is_webinar;
    }

    private boolean is_webinar;

    public BasicConfInfo setRole(BasicConfRole role) {
        this.role = role;
        return this;
    }

    public BasicConfRole getRole() {
        return this.role;
    }

    /**
     * Null until setRole runs.
     */
    private BasicConfRole role;

    public BasicConfInfo setIs_confServiceTp(boolean is_confServiceTp) {
        this.is_confServiceTp = is_confServiceTp;
        return this;
    }

    public boolean getIs_confServiceTp() {
        return this.is_confServiceTp;
    }

    private boolean is_confServiceTp;

    public BasicConfInfo setConfCompanyID(String confCompanyID) {
        this.confCompanyID = confCompanyID;
        return this;
    }

    public String getConfCompanyID() {
        return this.confCompanyID;
    }

    private String confCompanyID;

    public BasicConfInfo setResult_code(int result_code) {
        this.result_code = result_code;
        return this;
    }

    public int getResult_code() {
        return this.result_code;
    }

    /**
     * Reads 0 until set, so an object that was never filled cannot be told apart from one given 0.
     */
    private int result_code;

    public BasicConfInfo setMeetingSubject(String meetingSubject) {
        this.meetingSubject = meetingSubject;
        return this;
    }

    public String getMeetingSubject() {
        return this.meetingSubject;
    }

    private String meetingSubject;

    public BasicConfInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * startTime is a long and length an int. Neither is converted or checked against the other,
     * and no end time is computed here.
     */
    private long startTime;

    public BasicConfInfo setLength(int length) {
        this.length = length;
        return this;
    }

    public int getLength() {
        return this.length;
    }

    private int length;

}
