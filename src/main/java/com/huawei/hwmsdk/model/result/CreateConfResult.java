/*
 * Collects what conference creation returns: the two ids, host and guest passwords, media and
 * server type, access number, guest join link and the caller's role. It also holds the subject,
 * start and end times as strings, the scheduler's name and, for recurring conferences, the cycle
 * parameters with a count and a list of sub-conference entries. Each of the sixteen fields has a
 * chaining setter that stores the value unchanged and a getter that returns it. Nothing links
 * related fields: the sub-conference count is separate from its list, and start and end times are
 * not parsed or compared.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

/**
 * 创建会议结果
 *
 */
public class CreateConfResult {
    /**
     * 会议ID
     */
    private String confId;

    /**
     * VMR会议ID
     */
    private String vmrConfId;

    /**
     * 主持人密码
     */
    private String hostPwd;

    /**
     * 与者密码
     */
    private String guestPwd;

    /**
     * 会议类别
     * <p>
     * 此字段用于开启点控会议时，告知应用层是音频或是视频会议，进而主动创建界面
     */
    private ConfMediaType confMediaType;

    /**
     * 会议服务器类型<p>
     * 此字段用于开启点控会议时，告知应用层是哪种类型的会议，应用开发者可以主动创建相应的UI界面和事件处理
     */
    private ConfServerType confServerType;

    /**
     * 接入号
     * <p>
     * 此字段用于开启会议时，告知应用层接入号，应用开发者可在会议控制界面显示
     */
    private String accessNumber;

    /**
     * 会议分享链接<p>
     * 此字段用于开启会议时，告知应用层分享码，应用开发者可在会议控制界面显示
     */
    private String guestJoinUri;

    /**
     * 角色信息
     */
    private ConfRole confRole;

    /**
     * 主题
     */
    private String confSubject;

    /**
     * 会议开始时间
     */
    private String startTime;

    /**
     * 会议结束时间
     */
    private String endTime;

    /**
     * 预定人姓名
     */
    private String schedUserName;

    /**
     * 周期会议参数
     */
    private CycleConfParam cycleConfParam;

    /**
     * 周期子会议个数
     */
    private int subCycleConfSize;

    /**
     * 周期会议已经召开的会议信息
     */
    private List<SubCycleConfParam> subCycleConfParam;

    public CreateConfResult setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public CreateConfResult setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    /**
     * Both passwords are plain Strings kept as given, and their getters return the same values, so
     * any code holding this object can read them.
     */
    public CreateConfResult setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public CreateConfResult setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    /**
     * A null media type is stored and returned as null, so code that switches on getConfMediaType
     * needs a null check before the switch.
     */
    public CreateConfResult setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public CreateConfResult setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public CreateConfResult setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public CreateConfResult setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public CreateConfResult setConfRole(ConfRole confRole) {
        this.confRole = confRole;
        return this;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public CreateConfResult setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    /**
     * Times are kept as strings in whatever format the setter received, and this class never
     * parses them. Comparing startTime and endTime as strings only gives time order if the
     * producer uses a sortable format.
     */
    public CreateConfResult setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public CreateConfResult setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public CreateConfResult setSchedUserName(String schedUserName) {
        this.schedUserName = schedUserName;
        return this;
    }

    public String getSchedUserName() {
        return schedUserName;
    }

    /**
     * The cycle parameters stay null unless this setter is called, so readers should test for null
     * before using them.
     */
    public CreateConfResult setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
        return this;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    /**
     * The size is not computed from subCycleConfParam. Setting a list of 4 entries leaves the size
     * at its previous value, or 0 if never set, so both setters have to be called together.
     */
    public CreateConfResult setSubCycleConfSize(int subCycleConfSize) {
        this.subCycleConfSize = subCycleConfSize;
        return this;
    }

    public int getSubCycleConfSize() {
        return subCycleConfSize;
    }

    /**
     * The list is stored by reference, so later edits to the list passed in, or to the one from
     * getSubCycleConfParam, change this result.
     */
    public CreateConfResult setSubCycleConfParam(List<SubCycleConfParam> subCycleConfParam) {
        this.subCycleConfParam = subCycleConfParam;
        return this;
    }

    public List<SubCycleConfParam> getSubCycleConfParam() {
        return subCycleConfParam;
    }
}
