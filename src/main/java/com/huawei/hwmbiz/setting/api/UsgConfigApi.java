package com.huawei.hwmbiz.setting.api;

import android.content.Context;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * USG相关接口
 */
public interface UsgConfigApi extends UnClearableApi {
    /**
     * 获取是否允许使用麦克风
     *
     * @return Observable Observable
     */
    @Deprecated
    Observable<Integer> getIsMicrophoneAllowed();

    /**
     * 获取是否允许使用摄像头
     *
     * @return Observable Observable
     */
    @Deprecated
    Observable<Integer> getIsCameraAllowed();

    /**
     * 获取OPS地址
     *
     * @return Observable Observable
     */
    Observable<String> getOpsAddress();

    /**
     * 获取互联网服务器地址
     *
     * @return Observable Observable
     */
    Observable<String> getInternetServer();

    /**
     * 获取中文帮助地址
     *
     * @return Observable Observable
     */
    Observable<String> getChineseHelpUrl();

    /**
     * 获取其他语言帮助地址
     *
     * @return Observable Observable
     */
    Observable<String> getOtherLanguageHelpUrl();

    /**
     * 获取投屏帮助详情地址
     *
     * @return Observable Observable
     */
    Observable<String> getCastHelpDetailUrl();

    /**
     * 获取中间服务器地址
     *
     * @return Observable Observable
     */
    Observable<String> getMiddleServer();

    /**
     * 获取智能客服
     *
     * @return Observable Observable
     */
    Observable<String> getSmartCustomerServiceAddress();

    /**
     * 获取资费说明
     *
     * @param context 上下文
     * @return Observable Observable
     */
    Observable<String> getPriceAddress(Context context);

    /**
     * 获取第三方数据共享清单地址
     *
     * @return Observable Observable
     */
    Observable<String> getThirdPartyDataShareUrl();

    /**
     * 获取IM文本长度限制
     *
     * @return Observable Observable
     */
    Observable<Integer> getImTextLimit();

    /**
     * 获取个人免费版会议资源
     *
     * @return Observable Observable
     */
    Observable<String> getFreePersonConfResources();

    /**
     * 获取个人免费版会议时长
     *
     * @return Observable Observable
     */
    Observable<String> getFreePersonSingleConfDuration();

    /**
     * 获取企业免费版会议资源
     *
     * @return Observable Observable
     */
    Observable<String> getFreeEnterpriseConfResources();

    /**
     * 获取企业免费版会议时长
     *
     * @return Observable Observable
     */
    Observable<String> getFreeEnterpriseSingleConfDuration();

    /**
     * 获取会议内无操作自动释放会议的时间
     *
     * @return Observable Observable
     */
    Observable<Integer> getInactiveConfMaxDuration();

    /**
     * 获取是否允许锁定共享
     *
     * @return Observable Observable
     */
    Observable<Integer> isLockShareAllowed();

    /**
     * 获取直播最大观众数量
     *
     * @return Observable Observable
     */
    Observable<Integer> getInactiveWebinarMaximumAudiences();

    /**
     * 获取直播最大出席者数量
     *
     * @return Observable Observable
     */
    Observable<Integer> getInactiveWebinarMaximumAttendees();

    /**
     * 获取是否上报关键路径日志
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUploadConfKeyLog();

    /**
     * 获取企业管理项
     *
     * @return Observable Observable
     */
    Observable<List<String>> getEnterpriseManagementItems();

    /**
     * 设置USG配置
     *
     * @param config 配置
     * @return Observable Observable
     */
    Observable<Boolean> setUSGConfig(Configuration config);

    /**
     * 获取外呼显示号码列表
     *
     * @return Observable Observable
     */
    Observable<List<String>> getOutgoingShowNumberList();

    /**
     * 获取激活地址
     *
     * @param deviceType 设备类型
     * @return Observable Observable
     */
    Observable<String> getActivationAddress(ActivationDeviceType deviceType);

    /**
     * 获取激活申请地址
     *
     * @return Observable Observable
     */
    Observable<String> getActivationApplyAddr();

    /**
     * 处理USG配置
     *
     * @param configuration 数据
     * @return Observable Observable
     */
    Observable<Boolean> dealWithUsgConfig(Configuration configuration);

    /**
     * 获取云会议室设备激活开关
     *
     * @return Observable Observable
     */
    Observable<Integer> getActivationSwitch();

    /**
     * Deprecated with getMicSwitch, like getIsCameraAllowed and getIsMicrophoneAllowed above. It
     * returns Boolean where those return Integer, so the two forms are not interchangeable without
     * mapping. Keep both until no caller subscribes to them. The interface extends UnClearableApi,
     * so its settings are kept when clearable APIs are reset, and every getter here is an
     * Observable that does nothing until subscribed. Deprecated members still return values, so
     * removing one breaks any remaining subscriber at compile time rather than at run time. When
     * adding a getter, follow the same Observable style so callers can chain it with the others.
     */
    @Deprecated
    Observable<Boolean> getCameraSwitch();

    /**
     * Deprecated counterpart of getCameraSwitch for the microphone; the same Boolean return and
     * removal rules apply.
     */
    @Deprecated
    Observable<Boolean> getMicSwitch();
    /**
     * 获取会议体验改进项
     *
     * @return Observable Observable
     */
    Observable<List<String>> getImprovedMeetingExperienceItems();
}
