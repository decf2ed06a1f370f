package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.ClearableApi;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;

/**
 * 商用化本地配置 Api
 */
public interface PrivateConfigApi extends ClearableApi {
    //获取会议来电的回拨号码列表
    Observable<List<String>> getCallbackNumberList();

    //设置会议来电的回拨号码列表
    Observable<Boolean> setCallbackNumberList(List<String> callbackNumberList);

    /**
     * 获取创建会议选中的VMR会议id
     *
     * @return Observable Observable
     */
    Observable<String> getSelectedVmrIdCreateConf();

    /**
     * 设置创建会议选中的VMR会议id
     *
     * @param vmrId 选中的id
     * @return Observable
     */
    Observable<Boolean> setSelectedVmrIdCreateConf(String vmrId);

    /**
     * 判断是选择了VMR会议资源还是快开
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUseVmrResourceCreateConf();

    /**
     * 设置创建会议选中的VMR会议资源/快开的状态
     *
     * @param isUseVmrResource 是否选中VMR会议资源/快开
     * @return Observable
     */
    Observable<Boolean> setUseVmrResourceCreateConf(boolean isUseVmrResource);

    /**
     * 判断是选择了VMR会议号码还是个人会议号码
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUseVmrFixedIdCreateConf();

    /**
     * 设置创建会议选中VMR会议号码/个人会议号码的状态
     *
     * @param usePersonalId 是否使用VMR会议号码
     * @return Observable
     */
    Observable<Boolean> setUseVmrFixedIdCreateConf(boolean usePersonalId);

    /**
     * 判断是否选择了个人会议号
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUsePersonalIdCreateConf();

    /**
     * 设置创建会议选中个人会议号状态
     *
     * @param usePersonalId 是否选中个人会议号
     * @return Observable
     */
    Observable<Boolean> setUsePersonalIdCreateConf(boolean usePersonalId);

    /**
     * 获取预定会议选中的VMR会议id
     *
     * @return Observable Observable
     */
    Observable<String> getSelectedVmrIdBookConf();

    /**
     * 设置预定会议选中的VMR会议id
     *
     * @param vmrId 选中的id
     * @return Observable
     */
    Observable<Boolean> setSelectedVmrIdBookConf(String vmrId);

    /**
     * 判断是选择了VMR会议资源还是快开
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUseVmrResourceBookConf();

    /**
     * 设置预定会议选中的VMR会议资源/快开的状态
     *
     * @param isUseVmrResource 是否选中VMR会议资源/快开
     * @return Observable
     */
    Observable<Boolean> setUseVmrResourceBookConf(boolean isUseVmrResource);

    /**
     * 判断是选择了VMR会议号码还是个人会议号码
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUseVmrFixedIdBookConf();

    /**
     * 设置预定会议选中VMR会议号码/个人会议号码的状态
     *
     * @param usePersonalId 是否使用VMR会议号码
     * @return Observable
     */
    Observable<Boolean> setUseVmrFixedIdBookConf(boolean usePersonalId);

    /**
     * 判断是否选择了个人会议号
     *
     * @return Observable Observable
     */
    Observable<Boolean> isUsePersonalIdBookConf();

    /**
     * 设置预定会议选中个人会议号状态
     *
     * @param usePersonalId 是否选中个人会议号
     * @return Observable
     */
    Observable<Boolean> setUsePersonalIdBookConf(boolean usePersonalId);

    /**
     * 获取VMR配置条关闭时间
     *
     * @return Observable Observable
     */
    Observable<String> getVmrConfigBarCloseTime();

    /**
     * 设置VMR配置条关闭时间
     *
     * @param time 关闭时间
     * @return Observable
     */
    Observable<Boolean> setVmrConfigBarCloseTime(String time);

    /**
     * 获取是否自动接受
     *
     * @return Observable Observable
     */
    Observable<Boolean> isAutoAccept();

    /**
     * 设置是否自动接受
     *
     * @param autoAccept 是否自动接受
     * @return Observable
     */
    Observable<Boolean> setAutoAccept(boolean autoAccept);

    /**
     * 设置是否自启动
     *
     * @param autoStart 是否自启动
     * @return Observable
     */
    Observable<Boolean> setAutoStart(boolean autoStart);

    /**
     * 获取消息推送
     *
     * @return Observable Observable
     */
    Observable<Boolean> isReceiveNewMessageRemind();

    /**
     * 设置消息推送
     *
     * @param receiveNewMessageRemind 是否消息推送
     * @return Observable
     */
    Observable<Boolean> setReceiveNewMessageRemind(boolean receiveNewMessageRemind);

    /**
     * 获取是否显示共享提醒弹框
     *
     * @return Observable Observable
     */
    Observable<Boolean> isShowShareAlarmDialog();

    /**
     * 设置是否显示共享提醒弹框
     *
     * @param showShareDialog 是否显示共享提醒弹框
     * @return Observable
     */
    Observable<Boolean> setShowShareAlarmDialog(boolean showShareDialog);

    /**
     * 获取是否默认美颜
     *
     * @return Observable Observable
     */
    Observable<Boolean> isOpenBeauty();

    /**
     * 设置是否默认美颜
     *
     * @param openBeauty 是否默认美颜
     * @return Observable
     */
    Observable<Boolean> setOpenBeauty(boolean openBeauty);

    /**
     * 获取发起会议时是否发送邮件
     *
     * @return Observable Observable
     */
    Observable<Boolean> isMailNotify();

    /**
     * 设置发起会议时是否发送邮件
     *
     * @param mailNotify 是否发送邮件
     * @return Observable
     */
    Observable<Boolean> setMailNotify(boolean mailNotify);

    /**
     * 获取发起会议时是否发送短信
     *
     * @return Observable Observable
     */
    Observable<Boolean> isSMSNotify();

    /**
     * 设置发起会议时是否发送短信
     *
     * @param smsNotify 是否发送短信
     * @return Observable
     */
    Observable<Boolean> setSMSNotify(boolean smsNotify);

    /**
     * 获取直播设置是否使用高分辨
     *
     * @return Observable Observable
     */
    Observable<Boolean> isHighResolution();

    /**
     * 设置直播设置是否使用高分辨
     *
     * @param highResolution 是否使用高分辨
     * @return Observable
     */
    Observable<Boolean> setHighResolution(boolean highResolution);

    /**
     * 获取自启动跳过次数
     *
     * @return Observable Observable
     */
    Observable<Integer> getAutoStartSkipTimes();

    /**
     * 获取是否已设置自启动
     *
     * @return Observable Observable
     */
    Observable<Boolean> ifHasSetAutoStart();

    /**
     * 设置自启动跳过次数
     *
     * @param skipTimes 跳过次数
     * @return Observable
     */
    Observable<Boolean> setAutoStartSkipTimes(int skipTimes);

    /**
     * 获取来电是否响铃
     *
     * @return Observable Observable
     */
    Observable<Boolean> isCallCommingRing();

    /**
     * 设置来电是否响铃
     *
     * @param value 是否响铃
     * @return Observable
     */
    Observable<Boolean> setCallCommingRing(boolean value);

    /**
     * 设置来电振动和铃声
     *
     * @param isShockOpen  是否振动
     * @param isRingToOpen 是否铃声
     * @return Observable
     */
    Observable<Boolean> setCallComingVibrateAndRing(boolean isShockOpen, boolean isRingToOpen);

    /**
     * 获取是否展示自启动提示
     *
     * @return Observable Observable
     */
    Observable<Boolean> ifShowAutoStartTip();

    /**
     * 获取是否自动收集日志
     *
     * @return Observable Observable
     */
    Observable<Boolean> isAutoCollectLog();

    /**
     * 设置是否啸叫自动静音
     *
     * @param isHowlAutoMute 是否啸叫自动静音
     * @return Observable
     */
    Observable<Boolean> setHowlAutoMute(boolean isHowlAutoMute);

    /**
     * 获取是否啸叫自动静音
     *
     * @return Observable Observable
     */
    Observable<Boolean> isHowlAutoMute();

    /**
     * 获取是否允许后台收集日志
     *
     * @return Observable Observable
     */
    Observable<Boolean> canAutoCollectLog();

    /**
     * 获取是否发送邮件日历
     *
     * @return Observable Observable
     */
    Observable<Boolean> isEmailCalendar();

    /**
     * 设置是否发送邮件日历
     *
     * @param emailCalendar 是否发送邮件日历
     * @return Observable
     */
    Observable<Boolean> setEmailCalendar(boolean emailCalendar);

    /**
     * 获取是否开启振动
     *
     * @return Observable Observable
     */
    Observable<Boolean> isOpenShock();

    /**
     * 设置是否开启振动
     *
     * @param data 是否开启振动
     * @return Observable
     */
    Observable<Boolean> setOpenShock(boolean data);

    /**
     * 设置是否有录音权限
     *
     * @param hasRecordPermission 是否有录音权限
     * @return Observable
     */
    Observable<Boolean> setRecordPermission(Boolean hasRecordPermission);

    /**
     * 设置是否有获取短信权限
     *
     * @param hasSmsPermission 否有获取短信权限
     * @return Observable
     */
    Observable<Boolean> setSmsPermission(Boolean hasSmsPermission);

    /**
     * 获取是否有获取短信权限
     *
     * @return Observable Observable
     */
    Observable<Boolean> hasSmsPermission();

    /**
     * 获取获是否有获取短信权限（同步）
     *
     * @return Boolean
     */
    Boolean hasSmsPermissionSync();

    /**
     * 是否有录音权限
     *
     * @return Observable Observable
     */
    Observable<Boolean> hasRecordPermission();

    /**
     * 清空数据
     *
     * @return Observable Observable
     */
    Observable<Boolean> deletePrivateConfig();

    /**
     * 批量设置配置项
     *
     * @param array 配置项
     * @return Observable Observable
     */
    Observable<Boolean> setConfigArray(JSONArray array);

    /**
     * 设置是否上传过日志
     *
     * @param isServerLog 上传日志
     * @return Observable
     */
    Observable<Boolean> setHasServerCollectedLog(boolean isServerLog);

    /**
     * 是否上传过日志
     *
     * @return Observable Observable
     */
    Observable<Boolean> hasServerCollectedLog();

    /**
     * 设置是否开启摄像头
     */
    @Deprecated
    Observable<Boolean> setIsTurnOnCamera(int isTurnOnCamera);

    /**
     * 设置是否开启麦克风
     */
    @Deprecated
    Observable<Boolean> setIsTurnOnMic(int isTurnOnMic);

    /**
     * 获取是否开启摄像头
     *
     * @return Observable Observable
     */
    @Deprecated
    Observable<Integer> getIsTurnOnCamera();

    /**
     * 获取是否开启麦克风
     *
     * @return Observable Observable
     */
    @Deprecated
    Observable<Integer> getIsTurnOnMic();
}
