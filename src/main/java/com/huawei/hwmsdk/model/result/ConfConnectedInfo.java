package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * SDK已入会会议信息
 *
 */
public class ConfConnectedInfo {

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
     * 会议服务器类型
     */
    private ConfServerType confServerType;

    /**
     * 会议介质类型
     */
    private ConfMediaType confMediaType;

    /**
     * 当前是否为svc会议
     */
    private boolean isSvc;

    /**
     * 当前是否为呼叫转会议
     */
    private boolean isCallTransConf;

    /**
     * {@link #confId} 的get方法.<br>
     * @return confId
     */
    public String getConfId() {
        // This can return null if setConfId was never called.
        return confId;
    }

    /**
     * {@link #confId} 的set方法.<br>
     * @param confId {@link #confId}
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setConfId(String confId) {
        this.confId = confId;
        return ConfConnectedInfo.this;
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
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setVmrConfId(String vmrConfId) {
        // This is independent of confId, so setting one leaves the other unchanged.
        this.vmrConfId = vmrConfId;
        return ConfConnectedInfo.this;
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
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return ConfConnectedInfo.this;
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
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setConfServerType(ConfServerType confServerType) {
        // Null is accepted and stored.
        this.confServerType = confServerType;
        return ConfConnectedInfo.this;
    }

    /**
     * {@link #confMediaType} 的get方法.<br>
     * @return confMediaType
     */
    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    /**
     * {@link #confMediaType} 的set方法.<br>
     * @param confMediaType {@link #confMediaType}
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setConfMediaType(ConfMediaType confMediaType) {
        // Null is accepted and stored.
        this.confMediaType = confMediaType;
        return ConfConnectedInfo.this;
    }

    /**
     * {@link #isSvc} 的get方法.<br>
     * @return isSvc
     */
    public boolean getIsSvc() {
        return isSvc;
    }

    /**
     * {@link #isSvc} 的set方法.<br>
     * @param isSvc {@link #isSvc}
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setIsSvc(boolean isSvc) {
        // Defaults to false until set.
        this.isSvc = isSvc;
        return ConfConnectedInfo.this;
    }

    /**
     * {@link #isCallTransConf} 的get方法.<br>
     * @return isCallTransConf
     */
    public boolean getIsCallTransConf() {
        return isCallTransConf;
    }

    /**
     * {@link #isCallTransConf} 的set方法.<br>
     * @param isCallTransConf {@link #isCallTransConf}
     * @return ConfConnectedInfo
     */
    public ConfConnectedInfo setIsCallTransConf(boolean isCallTransConf) {
        // Defaults to false until set. Nothing checks it against the other fields.
        this.isCallTransConf = isCallTransConf;
        return ConfConnectedInfo.this;
    }
}
