/*
 * Extends the booking parameters with a copy constructor that carries over every setting from an
 * existing BookConfParam.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public class BookConfParamEx extends BookConfParam {
    public BookConfParamEx() {
        super();
    }

    /**
     * super() first applies the defaults, then each getter value overwrites them in turn. The
     * attendee list is shared by reference, not copied, and a null param fails with
     * NullPointerException at the first getter.
     */
    public BookConfParamEx(BookConfParam param) {
        super();
        setVmrIdFlag(param.isVmrIdFlag());
        setVmrId(param.getVmrId());
        setConfSubject(param.getConfSubject());
        setStartTime(param.getStartTime());
        setDuration(param.getDuration());
        setConfType(param.getConfType());
        setNeedConfPwd(param.isNeedConfPwd());
        setAttendees(param.getAttendees());
        setTimeZone(param.getTimeZone());
        setJoinConfRestrictionType(param.getJoinConfRestrictionType());
        setRecordOn(param.isRecordOn());
        setAutoRecord(param.isAutoRecord());
        setMailOn(param.isMailOn());
        setSmsOn(param.isSmsOn());
        setEmailCalenderOn(param.isEmailCalenderOn());
        setMediaServerType(param.getMediaServerType());
        setGuestPwd(param.getGuestPwd());
        setVmrIdType(param.getVmrIdType());
    }
}
