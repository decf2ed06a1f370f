package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;

import io.reactivex.Observable;

import java.util.List;

/**
 * 会中差异化处理接口
 */
public interface IInMeetingDifferenceHandle {

    /**
     * 入会指定操作
     * @param intent
     */
    void prepareForConf(Bundle bundle, Intent intent);
    /**
     * 呼叫会议接受指定操作
     * @param activity
     */
    void prepareForCall(Activity activity);

    /**
     * Records whether a call is in progress; the boxed Boolean can be null.
     */
    void setCurrentCallState(Boolean isInCalling);

    /**
     * 离会操作
     */
    void doLeaveFromAnonymouse();

    /**
     * 匿名错误结果处理
     * @param isFinish
     */
    void dealAnonymouseErrorInfo(boolean isFinish);

    /**
     * 默认首次使用
     * @return
     */
    boolean defaultFirstUse();

    /**
     * 转会议时对与会方的特殊处理
     * @param attendeeInfoList 与会方
     * @param callback 处理完成后之后回调
     */
    void beforeTransToConf(List<HwmAttendeeInfo> attendeeInfoList, HwmCallback<String> callback);

    /**
     * 呼叫来电前处理
     * @param number 来电号码
     * @param isVideoCall 是否视频呼叫
     */
    void beforeIncomingCall(String number, Boolean isVideoCall);


    /**
     * 呼叫结束后调用
     * @param callinfo 呼叫信息
     */
    void afterCallEnded(CallInfo callinfo);

    /**
     * 根据号码查询联系人详情
     * @return
     */
    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String from);
}
