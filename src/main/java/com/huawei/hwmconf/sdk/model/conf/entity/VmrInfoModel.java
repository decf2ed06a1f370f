/*
 * Client-side model of one VMR (meeting room) and the converters that build it from SDK results.
 * transformCloudVmrInfo filters an SDK list and turns each usable entry into a cloud meeting room
 * model; transformPersonalVmrInfo turns a single personal VMR into a personal meeting id model.
 * Every string defaults to empty, the type defaults to random meeting id, and clear restores those
 * same defaults so a reused instance looks freshly built.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议号和会议Id信息
 *
 */
@OpenSdkClass(name = "VmrInfoModel")
public class VmrInfoModel {
    /**
     * 会议ID
     */
    private String vmrConferenceId = "";
    /**
     * Vmr id   会议号
     */
    private String vmrId = "";
    /**
     * ChairmanPwd: 主持人密码
     */
    private String chairmanPwd = "";

    /**
     * 与会者密码
     */
    private String guestPwd = "";

    /**
     * vmr的type
     */
    private MeetingIdType type = MeetingIdType.RANDOM_MEETING_ID;

    /**
     * 最大会议方数
     */
    private int maxParties;

    /**
     * vmr的状态，是否启用
     */
    private boolean vmrEnable = true;

    /**
     * vmr的名称
     */
    private String name = "";

    /**
     * 构造函数
     */
    public VmrInfoModel() {

    }

    /**
     * 转换云会议vmr列表
     *
     * @param cloudVmrList 云会议vmr列表
     * @return 返回云会议vmr列表
     */
    public static List<VmrInfoModel> transformCloudVmrInfo(VmrInfoList cloudVmrList) {
        // The result is never null: a null list, a zero count or a null inner list all give an
        // empty list.
        List<VmrInfoModel> vmrInfoModels = new ArrayList<>();
        if (cloudVmrList != null && cloudVmrList.getNumOfVmrs() > 0
                && cloudVmrList.getVmrs() != null) {
            // The loop runs up to getNumOfVmrs and indexes the inner list with it, so that count
            // must not exceed the list's size.
            for (int i = 0; i < cloudVmrList.getNumOfVmrs(); i++) {
                // Null entries are skipped, so the output can be shorter than the count.
                if (cloudVmrList.getVmrs().get(i) == null) {
                    continue;
                }
                // VMR会议ID为空的数据不显示
                if (TextUtils.isEmpty(cloudVmrList.getVmrs().get(i).getConfId())) {
                    continue;
                }
                vmrInfoModels.add(transformVmrInfo(cloudVmrList.getVmrs().get(i)));
            }
        }
        return vmrInfoModels;
    }

    /**
     * 转换个人会议vmr信息
     *
     * @param vmrInfo 个人会议vmr信息
     * @return 返回个人会议vmr信息
     */
    public static VmrInfoModel transformPersonalVmrInfo(VmrInfo vmrInfo) {
        // Null in gives null out; this is the only case that returns null.
        if (vmrInfo == null) {
            return null;
        }
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        // An empty conference id or a disabled VMR still returns a model, but with default values:
        // empty strings, random meeting id type and enabled true.
        if (!TextUtils.isEmpty(vmrInfo.getConfId()) && vmrInfo.getIsEnable()) {
            vmrInfoModel.setVmrConferenceId(vmrInfo.getConfId());
            vmrInfoModel.setVmrId(vmrInfo.getVmrId());
            vmrInfoModel.setChairmanPwd(vmrInfo.getHostPwd());
            vmrInfoModel.setGuestPwd(vmrInfo.getGuestPwd());
            // A personal VMR always gets 0 parties and enabled true, whatever the SDK entry holds.
            vmrInfoModel.setMaxParties(0);
            vmrInfoModel.setVmrEnable(true);
            vmrInfoModel.setType(MeetingIdType.PERSONAL_MEETING_ID);
            vmrInfoModel.setName(vmrInfo.getName());
        }
        return vmrInfoModel;
    }

    /**
     * 转换vmr信息
     *
     * @param vmrInfo vmr信息
     * @return 返回vmr信息
     */
    private static VmrInfoModel transformVmrInfo(VmrInfo vmrInfo) {
        // Unlike the personal path, the enabled flag is copied as is, so disabled cloud rooms are
        // kept; the caller has already dropped null entries and empty conference ids.
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        vmrInfoModel.setType(MeetingIdType.CLOUD_MEETING_ROOM_ID);
        vmrInfoModel.setVmrId(vmrInfo.getVmrId());
        vmrInfoModel.setName(vmrInfo.getName());
        vmrInfoModel.setVmrEnable(vmrInfo.getIsEnable());
        vmrInfoModel.setVmrConferenceId(vmrInfo.getConfId());
        vmrInfoModel.setGuestPwd(vmrInfo.getGuestPwd());
        vmrInfoModel.setChairmanPwd(vmrInfo.getHostPwd());
        vmrInfoModel.setMaxParties(vmrInfo.getMaxParties());
        return vmrInfoModel;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public MeetingIdType getType() {
        return type;
    }

    public void setType(MeetingIdType type) {
        this.type = type;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public void setMaxParties(int maxParties) {
        this.maxParties = maxParties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVmrEnable() {
        return vmrEnable;
    }

    /**
     * Parameter name differs from the field, so no this-qualification is needed here.
     */
    public void setVmrEnable(boolean enable) {
        this.vmrEnable = enable;
    }

    /**
     * 清除保存的vmr信息
     */
    public void clear() {
        // Resets every field to the same values the field initializers give, including maxParties
        // back to 0.
        vmrConferenceId = "";
        vmrId = "";
        name = "";
        chairmanPwd = "";
        guestPwd = "";
        type = MeetingIdType.RANDOM_MEETING_ID;
        maxParties = 0;
        vmrEnable = true;
    }

    @Override
    public String toString() {
        // Prints the enabled flag under the label vmrStatus, not under its field name.
        return "VmrInfoModel{"
                + "vmrConferenceId='" + vmrConferenceId + '\''
                + ", vmrId='" + vmrId + '\''
                + ", chairmanPwd='" + chairmanPwd + '\''
                + ", guestPwd='" + guestPwd + '\''
                + ", type='" + type + '\''
                + ", maxParties=" + maxParties
                + ", vmrStatus=" + vmrEnable
                + ", name='" + name + '\''
                + '}';
    }
}
