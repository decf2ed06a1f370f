/*
 * Holds one call-history row as flat fields, with extra attributes packed into the exparams JSON
 * string. newInstance builds a row from a CallInfo: it copies the peer number, start time, state,
 * type and direction. It then fills a CallRecordExparamDaoModel, serializes it with GsonUtil into
 * exparams, and sets duration to the time elapsed since the call started. String fields start as
 * empty strings, so a field that is never set reads as "" rather than null.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.GsonUtil;

public class CallRecordDaoModel extends BaseModel {
    /**
     * Row key; newInstance always leaves it at 0.
     */
    private int id;
    private String peeraccount = "";
    /**
     * 1 when the source call was outgoing (CallInfo.getIsCallOut() true), otherwise 0.
     */
    private int iscallout;
    private String callernumber = "";
    private String calleenumber = "";
    private String confid = "";
    private String confpasscode = "";
    private String confmembers = "";
    private String groupid = "";
    private long starttime;

    /**
     * Still written by newInstance from CallInfo.getCallState(), even though it is deprecated.
     */
    @Deprecated
    private int callstate;
    private int calltype;
    private int duration;
    /**
     * JSON text of a CallRecordExparamDaoModel, produced by GsonUtil.toJson in newInstance.
     */
    private String exparams = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeeraccount() {
        return peeraccount;
    }

    public void setPeeraccount(String peeraccount) {
        this.peeraccount = peeraccount;
    }

    public int getIscallout() {
        return iscallout;
    }

    public void setIscallout(int iscallout) {
        this.iscallout = iscallout;
    }

    public String getCallernumber() {
        return callernumber;
    }

    public void setCallernumber(String callernumber) {
        this.callernumber = callernumber;
    }

    public String getCalleenumber() {
        return calleenumber;
    }

    public void setCalleenumber(String calleenumber) {
        this.calleenumber = calleenumber;
    }

    public String getConfid() {
        return confid;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public String getConfpasscode() {
        return confpasscode;
    }

    public void setConfpasscode(String confpasscode) {
        this.confpasscode = confpasscode;
    }

    public String getConfmembers() {
        return confmembers;
    }

    public void setConfmembers(String confmembers) {
        this.confmembers = confmembers;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    @Deprecated
    public int getCallstate() {
        return callstate;
    }

    @Deprecated
    public void setCallstate(int callstate) {
        this.callstate = callstate;
    }

    public int getCalltype() {
        return calltype;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExparams() {
        return exparams;
    }

    public void setExparams(String exparams) {
        this.exparams = exparams;
    }

    /**
     * Returns null for a null CallInfo; otherwise returns a fresh row whose id is 0. The peer's
     * number goes into calleenumber, and callernumber, peeraccount, confid and the other
     * conference fields keep their "" defaults.
     */
    public static CallRecordDaoModel newInstance(CallInfo callInfo) {
        if (callInfo == null) {
            return null;
        }
        CallRecordDaoModel daoModel = new CallRecordDaoModel();
        daoModel.setCalleenumber(callInfo.getPeerInfo().getPeerNumber());
        daoModel.setId(0);
        daoModel.setStarttime(callInfo.getStartTime());
        daoModel.setCallstate(callInfo.getCallState());
        CallRecordExparamDaoModel exparamDaoModel = new CallRecordExparamDaoModel();
        // The call type is stored twice, here as isVideo inside exparams and again as calltype
        // below, so both carry the same value.
        exparamDaoModel.setIsVideo(callInfo.getCallType());
        exparamDaoModel.setIsCallSuccess(callInfo.isCallSuccess() ? 1 : 0);
        exparamDaoModel.setCallUserName(callInfo.getPeerInfo().getPeerName());
        exparamDaoModel.setContact_id(0);
        daoModel.setExparams(GsonUtil.toJson(exparamDaoModel));
        daoModel.setCalltype(callInfo.getCallType());
        daoModel.setIscallout(callInfo.getIsCallOut() ? 1 : 0);
        // Elapsed time is the current System.currentTimeMillis() minus the call's start time, for
        // example 4500 - 1000 = 3500. The narrowing cast keeps only the low 32 bits of a
        // difference larger than Integer.MAX_VALUE.
        daoModel.setDuration((int) (System.currentTimeMillis() - callInfo.getStartTime()));
        return daoModel;
    }
}
