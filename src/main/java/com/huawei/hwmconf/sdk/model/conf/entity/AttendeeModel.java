/*
 * Converts meeting attendees between the SDK's AttendeeBaseInfo and AttendeeInfo records and this
 * mutable model, and builds models for attendees invited by phone, SIP number or third-party user
 * id. The transform overloads copy field by field and translate role and type enums by position or
 * code. The list versions drop null entries. Equality and hashing depend only on the number, while
 * findInList matches records by number or third-party account. Most setters return this so calls
 * can be chained.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@OpenSdkClass(name = "AttendeeModel")
public class AttendeeModel {
    private static final String TAG = AttendeeModel.class.getSimpleName();

    private String accountId;

    private String email;

    private boolean isAutoInvite;

    private boolean isMute;

    private String name;

    private String number;

    private ConfRole role;

    private String sms;

    private HwmAttendeeType type;

    private String userUuid;

    /**
     * Only transform(AttendeeModel) copies this out; the inbound transforms never set it, so
     * models built from SDK records read false.
     */
    private boolean isSelf = false;

    /**
     * Kept only for its deprecated accessors; no conversion here reads or writes it.
     */
    @Deprecated
    private Object extension;

    private String orgId;

    /**
     * Read from Foundation each time a model is created, so it holds whatever app id is current at
     * construction; buildAttendeeByThirdUserId sets it again explicitly.
     */
    private String appId = Foundation.getAppid();
    private String thirdUserId;
    private boolean isAnonymous;
    private ConfAttendeeState state;
    private ClientDeviceType clientDeviceType;

    {
        // Every new model starts as an auto-invited, unmuted normal attendee; the transforms and
        // builders then overwrite the fields they care about.
        this.isAutoInvite = true;
        this.isMute = false;
        this.role = ConfRole.ATTENDEE;
        this.type = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
    }

    /**
     * Role and type are converted by ordinal position, so the SDK enums' constant order must line
     * up with ConfRole and HwmAttendeeType. Unlike the AttendeeInfo overload, this one leaves
     * anonymity, state, device type and orgId at their defaults.
     */
    public static AttendeeModel transform(AttendeeBaseInfo attendee) {
        if (attendee == null) {
            return null;
        }
        AttendeeModel model = new AttendeeModel();
        model.setAccountId(attendee.getAccountId());
        model.setUserUuid(attendee.getUserUuid());
        model.setThirdUserId(attendee.getThirdAccount());
        model.setEmail(attendee.getEmail());
        model.setIsMute(attendee.getIsMute());
        model.setName(attendee.getName());
        model.setNumber(attendee.getNumber());
        model.setRole(ConfRole.valueOf(attendee.getRole().ordinal()));
        model.setSms(attendee.getSms());
        model.setType(HwmAttendeeType.enumOf(attendee.getType().ordinal()));
        model.setIsAutoInvite(attendee.getIsAutoInvite());
        return model;
    }

    /**
     * Same mapping as the AttendeeBaseInfo overload, plus anonymity, attendee state, client device
     * type and orgId.
     */
    public static AttendeeModel transform(AttendeeInfo attendee) {
        if (attendee == null) {
            return null;
        }
        AttendeeModel model = new AttendeeModel();
        model.setAccountId(attendee.getAccountId());
        model.setUserUuid(attendee.getUserUuid());
        model.setThirdUserId(attendee.getThirdAccount());
        model.setEmail(attendee.getEmail());
        model.setIsMute(attendee.getIsMute());
        model.setName(attendee.getName());
        model.setNumber(attendee.getNumber());
        model.setRole(ConfRole.valueOf(attendee.getRole().ordinal()));
        model.setSms(attendee.getSms());
        model.setType(HwmAttendeeType.enumOf(attendee.getType().ordinal()));
        model.setIsAutoInvite(attendee.getIsAutoInvite());
        model.setIsAnonymous(attendee.getIsAnonymous());
        model.setState(attendee.getState());
        model.setClientDeviceType(attendee.getClientDeviceType());
        model.setOrgId(attendee.getOrgId());
        return model;
    }

    /**
     * A null list gives an immutable empty list, and a non-null one gives a new ArrayList. For
     * example [a, null, b] yields two models, because transform returns null for the null entry
     * and that result is skipped.
     */
    public static List<AttendeeModel> transformFrom(List<AttendeeBaseInfo> attendeeList) {
        if (attendeeList == null) {
            return Collections.emptyList();
        }
        List<AttendeeModel> attendeeModelList = new ArrayList<>();
        for (AttendeeBaseInfo attendee : attendeeList) {
            final AttendeeModel attendeeModel = transform(attendee);
            if (attendeeModel != null) {
                attendeeModelList.add(attendeeModel);
            }
        }
        return attendeeModelList;
    }

    /**
     * The name falls back to the phone when null. Number and sms both get the phone, the attendee
     * is muted and typed as telephone, and email, account and uuid stay null.
     */
    public static AttendeeModel buildAttendeeByPhone(String phone, String name) {
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setName(name == null ? phone : name);
        attendeeModel.setNumber(phone);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setSms(phone);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
        return attendeeModel;
    }

    /**
     * Like the phone builder, but leaves sms null and uses the normal attendee type.
     */
    public static AttendeeModel buildAttendeeBySipNumber(String sipNumber, String name) {
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setName(name == null ? sipNumber : name);
        attendeeModel.setNumber(sipNumber);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeModel;
    }

    /**
     * Identifies the attendee only by third-party id and app id. The number stays null, so
     * equals() matches this model only by identity, and name is not defaulted and may stay null.
     */
    public static AttendeeModel buildAttendeeByThirdUserId(String userId, String name) {
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAppId(Foundation.getAppid());
        attendeeModel.setThirdUserId(userId);
        attendeeModel.setName(name);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeModel;
    }

    /**
     * A null or empty input is logged as an error and gives an immutable empty list; null models
     * inside a non-empty list are skipped.
     */
    public static List<AttendeeBaseInfo> transform(List<AttendeeModel> selectAttendeeModels) {
        if (selectAttendeeModels == null || selectAttendeeModels.isEmpty()) {
            HCLog.e(TAG, " transform selectAttendeeModels is empty ");
            return Collections.emptyList();
        }
        List<AttendeeBaseInfo> attendeeList = new ArrayList<>();
        for (AttendeeModel attendeeModel : selectAttendeeModels) {
            AttendeeBaseInfo attendee = transform(attendeeModel);
            if (attendee != null) {
                attendeeList.add(attendee);
            }
        }
        return attendeeList;
    }

    /**
     * Copies only the fields listed, including isSelf. AppId, orgId, state, device type and
     * anonymity are left out, and type is mapped through HwmAttendeeType's index.
     */
    public static AttendeeBaseInfo transform(AttendeeModel model) {
        if (model == null) {
            return null;
        }
        AttendeeBaseInfo attendee = new AttendeeBaseInfo();
        attendee.setNumber(model.getNumber());
        attendee.setName(model.getName());
        attendee.setEmail(model.getEmail());
        attendee.setSms(model.getSms());
        attendee.setAccountId(model.getAccountId());
        attendee.setUserUuid(model.getUserUuid());
        attendee.setIsMute(model.getIsMute());

        com.huawei.hwmsdk.enums.ConfRole role = com.huawei.hwmsdk.enums.ConfRole.enumOf(model.getRole().getType());
        // enumOf can return null for a code with no SDK counterpart; in that case the role falls
        // back to attendee instead of staying null.
        if (role == null) {
            role = com.huawei.hwmsdk.enums.ConfRole.ROLE_ATTENDEE;
        }
        attendee.setRole(role);

        attendee.setType(AttendeeType.enumOf(model.getType().getIndex()));
        attendee.setThirdAccount(model.getThirdUserId());
        attendee.setIsSelf(model.isSelf());
        attendee.setIsAutoInvite(model.getIsAutoInvite());
        return attendee;
    }

    /**
     * Returns the first entry whose non-empty number equals the target's number, or whose
     * non-empty third account equals the target's. For example, a target with number 100 matches
     * an entry numbered 100 even if their third accounts differ. An entry empty in both fields
     * never matches, and a null or empty list or a null target gives null.
     */
    public static AttendeeBaseInfo findInList(List<AttendeeBaseInfo> attendeeList,
                                              AttendeeBaseInfo attendee) {
        if (attendeeList == null || attendeeList.isEmpty() || attendee == null) {
            return null;
        }
        for (AttendeeBaseInfo attendee1 : attendeeList) {
            if ((!TextUtils.isEmpty(attendee1.getNumber()) && attendee1.getNumber().equals(attendee.getNumber()))
                || (!TextUtils.isEmpty(attendee1.getThirdAccount())
                && attendee1.getThirdAccount().equals(attendee.getThirdAccount()))) {
                return attendee1;
            }
        }
        return null;
    }

    /**
     * The identity check comes first, so a model with a null number still equals itself but never
     * equals any other model.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AttendeeModel attendModel = (AttendeeModel) obj;
        return number != null && number.equals(attendModel.number);
    }

    /**
     * Hashes by number, so models that are equal by number hash alike; a model with a null number
     * uses identity, matching equals().
     */
    @Override
    public int hashCode() {
        return number != null ? number.hashCode() : super.hashCode();
    }

    public String getAccountId() {
        return this.accountId;
    }

    public AttendeeModel setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getEmail() {
        return this.email;
    }

    public AttendeeModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public boolean getIsAutoInvite() {
        return this.isAutoInvite;
    }

    public AttendeeModel setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    public AttendeeModel setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public AttendeeModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getNumber() {
        return this.number;
    }

    public AttendeeModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public ConfRole getRole() {
        return this.role;
    }

    public AttendeeModel setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public String getSms() {
        return this.sms;
    }

    public AttendeeModel setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public HwmAttendeeType getType() {
        return this.type;
    }

    public AttendeeModel setType(HwmAttendeeType type) {
        this.type = type;
        return this;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    public AttendeeModel setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public boolean isSelf() {
        return this.isSelf;
    }

    public AttendeeModel setSelf(boolean self) {
        this.isSelf = self;
        return this;
    }

    @Deprecated
    public Object getExtension() {
        return this.extension;
    }

    @Deprecated
    public void setExtension(Object extension) {
        this.extension = extension;
    }

    /**
     * Includes only isSelf, number and name, passing number and name through StringUtil formatters
     * instead of printing them directly.
     */
    @Override
    public String toString() {
        return "AttendModel{" + "isSelf=" + isSelf + ", number='" + StringUtil.formatString(number) + '\''
            + ", name='" + StringUtil.formatName(name) + '\'' + '}';
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public AttendeeModel setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public AttendeeModel setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public AttendeeModel setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }
}
