package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

/**
 * SDK会议基本信息对象
 *
 */
public class ConfBaseInfo {

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 个人会议码
     */
    private String vmrConfId;

    /**
     * 会议主题
     */
    private String confSubject;

    /**
     * 会议开始时间(UTC)
     */
    private long startTime;

    /**
     * 会议结束时间(UTC)
     */
    private long endTime;

    /**
     * 会议时区
     */
    private String timeZone;

    /**
     * 主持人密码
     */
    private String hostPwd;

    /**
     * 与会者密码
     */
    private String guestPwd;

    /**
     * 会议介质类型
     */
    private ConfMediaType mediaType;

    /**
     * 会议预约人uuid
     */
    private String scheduserUuid;

    /**
     * 会议预约人名称
     */
    private String scheduserName;

    /**
     * 主持人入会链接
     */
    private String hostJoinUri;

    /**
     * 与会者入会链接
     */
    private String guestJoinUri;

    /**
     * 会议的接入号
     */
    private String accessNumber;

    /**
     * 当前自己对应的会议角色
     */
    private ConfRole selfConfRole;

    /**
     * 是否为直播会议
     */
    private boolean isWebinar;

    /**
     * 当前用户是否为创建者
     */
    private boolean isCreator;

    /**
     * 会议服务器类型
     */
    private ConfServerType confServerType;

    /**
     * 观众入会链接
     */
    private String audienceJoinUri;

    /**
     * 观众密码
     */
    private String audiencePwd;

    /**
     * 会议的状态
     */
    private ConfState confStateType;

    /**
     * 会议类型
     */
    private ConferenceType conferenceType;

    /**
     * 周期会议参数
     */
    private CycleConfParam cycleParam;

    /**
     * 子会议个数
     */
    private int subConfSize;

    /**
     * 子会议参数列表
     */
    private List<SubCycleConfParam> subConfParam;

    /**
     * {@link #confId} 的get方法.<br>
     * @return confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * {@link #confId} 的set方法.<br>
     * @param confId {@link #confId}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setConfId(String confId) {
        // The conference ID is stored as given, and null and empty strings are both accepted.
        this.confId = confId;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #vmrConfId} 的get方法.<br>
     * @return vmrConfId
     */
    public String getVmrConfId() {
        return vmrConfId;
    }

    /**
     * {@link #vmrConfId} 的set方法.<br>
     * @param vmrConfId {@link #vmrConfId}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setVmrConfId(String vmrConfId) {
        // This is separate from confId. Setting one never fills in the other.
        this.vmrConfId = vmrConfId;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #confSubject} 的get方法.<br>
     * @return confSubject
     */
    public String getConfSubject() {
        return confSubject;
    }

    /**
     * {@link #confSubject} 的set方法.<br>
     * @param confSubject {@link #confSubject}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #startTime} 的get方法.<br>
     * @return startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * {@link #startTime} 的set方法.<br>
     * @param startTime {@link #startTime}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setStartTime(long startTime) {
        // Marked as UTC in the field comment. No ordering against endTime is enforced, so a
        // duration computed from unset or swapped values can be wrong or negative.
        this.startTime = startTime;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #endTime} 的get方法.<br>
     * @return endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * {@link #endTime} 的set方法.<br>
     * @param endTime {@link #endTime}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setEndTime(long endTime) {
        // The value is stored as given. A never-set end time stays 0, which is earlier than any
        // real start time.
        this.endTime = endTime;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #timeZone} 的get方法.<br>
     * @return timeZone
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * {@link #timeZone} 的set方法.<br>
     * @param timeZone {@link #timeZone}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setTimeZone(String timeZone) {
        // The zone is kept as an opaque string. startTime and endTime are not converted by it.
        this.timeZone = timeZone;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #hostPwd} 的get方法.<br>
     * @return hostPwd
     */
    public String getHostPwd() {
        return hostPwd;
    }

    /**
     * {@link #hostPwd} 的set方法.<br>
     * @param hostPwd {@link #hostPwd}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setHostPwd(String hostPwd) {
        // Passwords are kept as plain Strings. The reference is returned directly by getHostPwd.
        this.hostPwd = hostPwd;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #guestPwd} 的get方法.<br>
     * @return guestPwd
     */
    public String getGuestPwd() {
        return guestPwd;
    }

    /**
     * {@link #guestPwd} 的set方法.<br>
     * @param guestPwd {@link #guestPwd}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setGuestPwd(String guestPwd) {
        // Stored without checks. An empty or null value is kept as it is.
        this.guestPwd = guestPwd;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #mediaType} 的get方法.<br>
     * @return mediaType
     */
    public ConfMediaType getMediaType() {
        return mediaType;
    }

    /**
     * {@link #mediaType} 的set方法.<br>
     * @param mediaType {@link #mediaType}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setMediaType(ConfMediaType mediaType) {
        this.mediaType = mediaType;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #scheduserUuid} 的get方法.<br>
     * @return scheduserUuid
     */
    public String getScheduserUuid() {
        return scheduserUuid;
    }

    /**
     * {@link #scheduserUuid} 的set方法.<br>
     * @param scheduserUuid {@link #scheduserUuid}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setScheduserUuid(String scheduserUuid) {
        // This is kept apart from scheduserName, and the two may describe different people if set
        // inconsistently.
        this.scheduserUuid = scheduserUuid;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #scheduserName} 的get方法.<br>
     * @return scheduserName
     */
    public String getScheduserName() {
        return scheduserName;
    }

    /**
     * {@link #scheduserName} 的set方法.<br>
     * @param scheduserName {@link #scheduserName}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #hostJoinUri} 的get方法.<br>
     * @return hostJoinUri
     */
    public String getHostJoinUri() {
        return hostJoinUri;
    }

    /**
     * {@link #hostJoinUri} 的set方法.<br>
     * @param hostJoinUri {@link #hostJoinUri}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setHostJoinUri(String hostJoinUri) {
        // The link is stored unparsed, and no URI validation happens here.
        this.hostJoinUri = hostJoinUri;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #guestJoinUri} 的get方法.<br>
     * @return guestJoinUri
     */
    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    /**
     * {@link #guestJoinUri} 的set方法.<br>
     * @param guestJoinUri {@link #guestJoinUri}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #accessNumber} 的get方法.<br>
     * @return accessNumber
     */
    public String getAccessNumber() {
        return accessNumber;
    }

    /**
     * {@link #accessNumber} 的set方法.<br>
     * @param accessNumber {@link #accessNumber}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #selfConfRole} 的get方法.<br>
     * @return selfConfRole
     */
    public ConfRole getSelfConfRole() {
        return selfConfRole;
    }

    /**
     * {@link #selfConfRole} 的set方法.<br>
     * @param selfConfRole {@link #selfConfRole}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setSelfConfRole(ConfRole selfConfRole) {
        // Null is accepted, so callers comparing roles need a null check first.
        this.selfConfRole = selfConfRole;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #isWebinar} 的get方法.<br>
     * @return isWebinar
     */
    public boolean getIsWebinar() {
        return isWebinar;
    }

    /**
     * {@link #isWebinar} 的set方法.<br>
     * @param isWebinar {@link #isWebinar}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setIsWebinar(boolean isWebinar) {
        // This flag is separate from conferenceType. Nothing here keeps the two consistent.
        this.isWebinar = isWebinar;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #isCreator} 的get方法.<br>
     * @return isCreator
     */
    public boolean getIsCreator() {
        return isCreator;
    }

    /**
     * {@link #isCreator} 的set方法.<br>
     * @param isCreator {@link #isCreator}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #confServerType} 的get方法.<br>
     * @return confServerType
     */
    public ConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * {@link #confServerType} 的set方法.<br>
     * @param confServerType {@link #confServerType}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setConfServerType(ConfServerType confServerType) {
        // Null is accepted and stored.
        this.confServerType = confServerType;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #audienceJoinUri} 的get方法.<br>
     * @return audienceJoinUri
     */
    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    /**
     * {@link #audienceJoinUri} 的set方法.<br>
     * @param audienceJoinUri {@link #audienceJoinUri}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setAudienceJoinUri(String audienceJoinUri) {
        // The audience link and password are only stored. Nothing here ties them to isWebinar.
        this.audienceJoinUri = audienceJoinUri;
        return ConfBaseInfo.this;
    }

    /**
     * {@link #audiencePwd} 的get方法.<br>
     * @return audiencePwd
     */
    public String getAudiencePwd() {
        return audiencePwd;
    }

    /**
     * {@link #audiencePwd} 的set方法.<br>
     * @param audiencePwd {@link #audiencePwd}
     * @return ConfBaseInfo
     */
    public ConfBaseInfo setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
        return ConfBaseInfo.this;
    }

    /**
     * 取会议状态.
     * @return the confStateType 会议状态
     */
    public ConfState getConfStateType() {
        return confStateType;
    }

    /**
     * 置会议状态.
     * @param confStateType the confStateType to set 会议状态
     * @return ConfBaseInfo 会议基本信息
     */
    public ConfBaseInfo setConfStateType(ConfState confStateType) {
        // Null is accepted. A switch on the returned ConfState would throw NullPointerException in
        // that case.
        this.confStateType = confStateType;
        return ConfBaseInfo.this;
    }

    /**
     * 取会议类型.
     * @return the conferenceType 会议类型
     */
    public ConferenceType getConferenceType() {
        return conferenceType;
    }

    /**
     * 置会议类型.
     * @param conferenceType the conferenceType to set 会议类型
     * @return ConfBaseInfo 会议基本信息
     */
    public ConfBaseInfo setConferenceType(ConferenceType conferenceType) {
        this.conferenceType = conferenceType;
        return ConfBaseInfo.this;
    }

    /**
     * 取周期会议参数.
     * @return the cycleParam 周期会议参数
     */
    public CycleConfParam getCycleParam() {
        return cycleParam;
    }

    /**
     * 置周期会议参数.
     * @param cycleParam the cycleParam to set 周期会议参数
     * @return ConfBaseInfo 会议基本信息
     */
    public ConfBaseInfo setCycleParam(CycleConfParam cycleParam) {
        // The reference is stored without a copy and may be null for conferences that are not
        // cyclic.
        this.cycleParam = cycleParam;
        return ConfBaseInfo.this;
    }

    /**
     * 取子会议个数.
     * @return the subConfSize 子会议个数
     */
    public int getSubConfSize() {
        // This count is stored apart from subConfParam. It is not derived from the list's size and
        // can differ from it.
        return subConfSize;
    }

    /**
     * 置子会议个数.
     * @param subConfSize the subConfSize to set 子会议个数
     * @return ConfBaseInfo 会议基本信息
     */
    public ConfBaseInfo setSubConfSize(int subConfSize) {
        // Setting the count does not resize or check subConfParam.
        this.subConfSize = subConfSize;
        return ConfBaseInfo.this;
    }

    /**
     * 取子会议列表.
     * @return the subConfParam 子会议列表
     */
    public List<SubCycleConfParam> getSubConfParam() {
        // The same list instance is returned, so changes made through it alter this object's
        // state.
        return subConfParam;
    }

    /**
     * 置子会议列表.
     * @param subConfParam the subConfParam to set 子会议列表
     * @return ConfBaseInfo 会议基本信息
     */
    public ConfBaseInfo setSubConfParam(List<SubCycleConfParam> subConfParam) {
        // The list is stored by reference with no copy. Null and empty lists are both kept as
        // given, and subConfSize is not updated.
        this.subConfParam = subConfParam;
        return ConfBaseInfo.this;
    }

}
