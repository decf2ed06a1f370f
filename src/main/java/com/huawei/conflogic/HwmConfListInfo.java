/*
 * Holds one conference list entry as a mutable bean whose constructor and setters store values as
 * given and whose getters return them unchanged. The one conversion is the conference state: an
 * HwmConfStateType is turned into its int index on the way in, and getConfState hands back that
 * int. Callers map it back with HwmConfStateType.enumOf, which returns null for an unmatched
 * value. The nested HwmExtraConfigInfo is kept by reference, so it is shared with whoever passed
 * it in.
 */
package com.huawei.conflogic;

/**
 * 会议列表相关信息
 */
public class HwmConfListInfo {
    /**
     * Holds the enum's index rather than its ordinal; the enum declares CREATING (1) before
     * SCHEDULE (0), so for example CONF_STATE_TYPE_GOING stores 2 while its ordinal is 3.
     */
    private int confState;
    private int recordAuxStream;
    private int recordType;
    private int enableConfSignIn;
    private String scheduleUuid;
    private String vmrId;
    private int size;
    private String guestJoinUri;
    private String audienceJoinUri;
    private String generalPwd;
    private String chairmanPwd;
    private String audiencePwd;
    private int signInTimeBeforeConf;
    private int mediaType;
    private int vmrFlag;
    private String chairJoinUri;
    private String scheduserNumber;
    private String startTime;
    private String chairmanUuid;
    private String joinAdvanceTime;
    private String confId;
    private String guestUuid;
    private int scheduleVmr;
    private String token;
    private String confSubject;
    private String accessNumber;
    private String endTime;
    private String scheduserName;
    /**
     * Nested extra settings; may be null, since neither the constructor nor the setter checks it.
     */
    private HwmExtraConfigInfo exConfigInfo;
    /**
     * Separate from vmrId, although the constructor takes it seventh, directly after vmrId, rather
     * than in this declared position.
     */
    private String vmrConferenceId;
    private int confServerType;
    /**
     * Plain int with no enum conversion, unlike HwmAttendeeInfo which takes HwmConfRole; callers
     * pass the index themselves, for example 1 for what HwmConfRole calls CONF_ROLE_CHAIRMAN.
     */
    private int role;
    private int isWebinar;
    private int isAutoRecord;

    /**
     * Leaves every int at 0 and every reference at null; a confState of 0 is what
     * HwmConfStateType.enumOf maps to CONF_STATE_TYPE_SCHEDULE.
     */
    public HwmConfListInfo() {
    }


    /**
     * Parameter order differs from field order: confState comes first as an enum, and
     * vmrConferenceId sits after vmrId. Runs of adjacent String or int parameters mean two
     * arguments swapped by mistake still compile, so match callers against this list by position.
     */
    public HwmConfListInfo(HwmConfStateType confState, int recordAuxStream, int recordType, int enableConfSignIn,
                           String scheduleUuid, String vmrId, String vmrConferenceId, int size, String guestJoinUri,
                           String audienceJoinUri, String generalPwd, String chairmanPwd, String audiencePwd,
                           int signInTimeBeforeConf, int mediaType, int vmrFlag, String chairJoinUri,
                           String scheduserNumber, String startTime, String chairmanUuid, String joinAdvanceTime,
                           String confId, String guestUuid, int scheduleVmr, String token, String confSubject,
                           String accessNumber, String endTime, String scheduserName,
                           HwmExtraConfigInfo exConfigInfo, int confServerType, int role, int isWebinar,
                           int isAutoRecord) {
        // Calling getIndex here throws NullPointerException when confState is null, before any
        // later field is assigned.
        this.confState = confState.getIndex();
        this.recordAuxStream = recordAuxStream;
        this.recordType = recordType;
        this.enableConfSignIn = enableConfSignIn;
        this.scheduleUuid = scheduleUuid;
        this.vmrId = vmrId;
        this.size = size;
        this.guestJoinUri = guestJoinUri;
        this.audienceJoinUri = audienceJoinUri;
        this.generalPwd = generalPwd;
        this.chairmanPwd = chairmanPwd;
        this.audiencePwd = audiencePwd;
        this.signInTimeBeforeConf = signInTimeBeforeConf;
        this.mediaType = mediaType;
        this.vmrFlag = vmrFlag;
        this.chairJoinUri = chairJoinUri;
        this.scheduserNumber = scheduserNumber;
        this.startTime = startTime;
        this.chairmanUuid = chairmanUuid;
        this.joinAdvanceTime = joinAdvanceTime;
        this.confId = confId;
        this.guestUuid = guestUuid;
        this.scheduleVmr = scheduleVmr;
        this.token = token;
        this.confSubject = confSubject;
        this.accessNumber = accessNumber;
        this.endTime = endTime;
        this.scheduserName = scheduserName;
        // Stores the caller's object itself, so later changes to that HwmExtraConfigInfo show
        // through getExConfigInfo.
        this.exConfigInfo = exConfigInfo;
        this.vmrConferenceId = vmrConferenceId;
        this.confServerType = confServerType;
        this.role = role;
        this.isWebinar = isWebinar;
        this.isAutoRecord = isAutoRecord;
    }

    /**
     * Returns the raw index, for example 3, which HwmConfStateType.enumOf turns into
     * CONF_STATE_TYPE_DESTROYED; a value set through a path with no enum check could map to null.
     */
    public int getConfState() {
        return confState;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    /**
     * Asymmetric with the getter: it takes the enum but stores its int index. A null argument
     * throws NullPointerException and leaves the previous state in place.
     */
    public void setConfState(HwmConfStateType confState) {
        this.confState = confState.getIndex();
    }

    public int getRecordAuxStream() {
        return recordAuxStream;
    }

    public void setRecordAuxStream(int recordAuxStream) {
        this.recordAuxStream = recordAuxStream;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getEnableConfSignIn() {
        return enableConfSignIn;
    }

    public void setEnableConfSignIn(int enableConfSignIn) {
        this.enableConfSignIn = enableConfSignIn;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getSize() {
        return size;
    }

    /**
     * Accepts any int, including negatives; nothing here ties it to other fields.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public String getGeneralPwd() {
        return generalPwd;
    }

    public void setGeneralPwd(String generalPwd) {
        this.generalPwd = generalPwd;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public int getSignInTimeBeforeConf() {
        return signInTimeBeforeConf;
    }

    /**
     * Stored as given with no range check; the unit is not defined in this class.
     */
    public void setSignInTimeBeforeConf(int signInTimeBeforeConf) {
        this.signInTimeBeforeConf = signInTimeBeforeConf;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getVmrFlag() {
        return vmrFlag;
    }

    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getScheduserNumber() {
        return scheduserNumber;
    }

    public void setScheduserNumber(String scheduserNumber) {
        this.scheduserNumber = scheduserNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getChairmanUuid() {
        return chairmanUuid;
    }

    public void setChairmanUuid(String chairmanUuid) {
        this.chairmanUuid = chairmanUuid;
    }

    public String getJoinAdvanceTime() {
        return joinAdvanceTime;
    }

    /**
     * Unlike signInTimeBeforeConf, this timing value is a String, and it is stored without
     * parsing.
     */
    public void setJoinAdvanceTime(String joinAdvanceTime) {
        this.joinAdvanceTime = joinAdvanceTime;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getGuestUuid() {
        return guestUuid;
    }

    public void setGuestUuid(String guestUuid) {
        this.guestUuid = guestUuid;
    }

    public int getScheduleVmr() {
        return scheduleVmr;
    }

    public void setScheduleVmr(int scheduleVmr) {
        this.scheduleVmr = scheduleVmr;
    }

    public String getToken() {
        return token;
    }

    /**
     * Kept as a plain String and returned unchanged by getToken.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public HwmExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }

    /**
     * Replaces the shared reference; passing null clears it, and nothing is copied.
     */
    public void setExConfigInfo(HwmExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
    }

    public int getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(int confServerType) {
        this.confServerType = confServerType;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public int getRole() {
        return role;
    }

    /**
     * No range check: HwmConfRole.enumOf only matches 0 and 1, so any other stored value maps to
     * null there.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    /**
     * Stores any int; nothing in this class treats it as only 0 or 1.
     */
    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public int getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * Like the other setters here, this stores the value without validation and has no effect on
     * any other field.
     */
    public void setIsAutoRecord(int isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
    }
}
