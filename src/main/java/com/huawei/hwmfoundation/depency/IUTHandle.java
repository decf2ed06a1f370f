package com.huawei.hwmfoundation.depency;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

/**
 * UT埋点上报功能
 */
public interface IUTHandle {
    
    /**
     * Constant key shared by every implementation of this interface.
     */
    String CHANNEL_ID = "CHANNEL_ID";
    
    /**
     * 开始UT动作计数
     *
     * @param strings 其他参数
     */
    void addUTActionCounter(String eventKey, String eventKey1, String... strings);
    
    /**
     * 结束UT动作计数
     *
     * @param utIndex 计数索引
     * @param strings 其他参数
     */
    void finishUTActionCounter(String utIndex, String eventKey, String eventKey1, String... strings);
    
    /**
     * 业务层函数调用结果
     *
     * @param api       调用的api
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void addUTBizApi(Api api, String errorCode, String errorMsg);
    
    /**
     * 开放API调用上报
     *
     * @param api 调用的api
     */
    void addUTOpenApi(Api api);
    
    /**
     * 用户点击事件上报
     *
     * @param pageName 页面名称
     * @param id       事件的id
     * @param argsJson 额外参数
     */
    void addUTUiUserClick(String pageName, String id, JSONObject argsJson);
    
    /**
     * 页面状态改变时候调用
     *
     * @param eventName 事件名称
     * @param pageName  页面名称
     * @param state     页面状态
     * @param argsJson  额外参数
     */
    void addUTUiPageStatus(String eventName, String pageName, String state, JSONObject argsJson);
    
    /**
     * 异常及崩溃上报
     */
    void addUTCrash();
    
    /**
     * 异常及崩溃上报
     *
     * @param crashZipName 崩溃日志压缩包名称
     * @param version      版本号
     */
    void addUTCrash(String crashZipName, String version);
    
    /**
     * 保存会议资料
     *
     * @param result   结果
     * @param errorMsg 错误信息
     */
    void addUTSaveMeetingFile(String result, String errorMsg);
    
    /**
     * 打开会议资料
     *
     * @param result   结果
     * @param errorMsg 错误信息
     */
    void addUTOpenMeetingFile(String result, String errorMsg);
    
    /**
     * 设置数据上报开关
     */
    void setUploadSwitch();
    
    /**
     * 数据会议状态上报
     *
     * @param confId            会议id
     * @param dataConfStateType 数据会议状态类型
     * @param status            状态
     * @param errorCode         错误码
     */
    void addUTDataConfState(String confId, int dataConfStateType, int status, int errorCode);
    
    /**
     * 邀请硬终端与会
     *
     * @param result    结果
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void addUTInviteHardTerminal(String result, int errorCode, String errorMsg);
    
    /**
     * 加入数据会议结果
     *
     * @param result 加入会议结果
     */
    void addUTJoinDataConf(String result);
    
    /**
     * 提交日志反馈
     *
     * @param type        反馈类型
     * @param isUploadLog 是否上传日志
     * @param userDesc    用户描述
     * @param isHasPic    是否有截图
     * @param phone       联系电话
     * @param throwable   异常
     * @param logSize     日志大小
     * @param opsUrl      ops地址
     */
    void addUTSubmitFeedback(int type, boolean isUploadLog, String userDesc, boolean isHasPic, String phone, Throwable throwable, long logSize, String opsUrl);
    
    /**
     * 移除与会者
     *
     * @param displayName 与会者名称
     * @param result      结果
     */
    void addUTRemoveAttendees(String displayName, String result);
    
    /**
     * 隐私协议签署上报
     *
     * @param isAcceptSign 是否同意
     * @param version      协议版本
     * @param language     语言
     * @param result       结果
     */
    void addUTUploadPrivacySign(boolean isAcceptSign, String version, String language, String result);
    
    /**
     * 会议资料下载详细信息上报
     *
     * @param fileName 文件名
     * @param size     文件大小
     * @param time     耗时
     * @param result   结果
     */
    void addUTMeetingSpaceDownloadInfo(String fileName, String size, String time, String result);
    
    /**
     * 白板列表上报
     *
     * @param count      数量
     * @param totalCount 总数
     */
    void addUTMeetingSpaceWhiteboardList(int count, int totalCount);
    
    /**
     * 查询历史消息
     *
     * @param groupId   群组id
     * @param confId    会议id
     * @param count     数量
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @param result    结果
     */
    void addUTQueryHistoryMsg(String groupId, String confId, String count, String errorCode, String errorMsg, String result);
    
    /**
     * 发送消息
     *
     * @param groupId   群组id
     * @param confId    会议id
     * @param msgId     消息id
     * @param length    消息长度
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @param result    结果
     */
    void addUTSendMsg(String groupId, String confId, String msgId, String length, String errorCode, String errorMsg, String result);
    
    /**
     * 登陆IM
     *
     * @param result    结果
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void addUTIMLogin(String result, String errorCode, String errorMsg);
    
    /**
     * 修改会议信息
     *
     * @param confId                     会议id
     * @param isConfSubjectChanged       会议主题是否修改
     * @param isStartTimeChanged         开始时间是否修改
     * @param isMediaTypeChanged         媒体类型是否修改
     * @param isConfLenChanged           会议时长是否修改
     * @param isRecordTypeChanged        录制类型是否修改
     * @param isCallInRestrictionChanged 呼入限制是否修改
     * @param isAttendeeCountChanged     与会人数是否修改
     */
    void addUTEditConfInfo(String confId, boolean isConfSubjectChanged, boolean isStartTimeChanged, boolean isMediaTypeChanged, boolean isConfLenChanged, boolean isRecordTypeChanged, boolean isCallInRestrictionChanged, boolean isAttendeeCountChanged);
    
    /**
     * 网络质量探测
     *
     * @param entrance     入口
     * @param confId       会议id
     * @param result       结果
     * @param currentState 当前状态
     * @param averageDelay 平均延时
     * @param maxDelay     最大延时
     * @param minDelay     最小延时
     * @param discard      丢包
     */
    void addUTNetworkDetect(int entrance, String confId, String result, int currentState, int averageDelay, int maxDelay, int minDelay, int discard);
    
    /**
     * 会议分享数据上报
     *
     * @param confType  会议类型
     * @param confRole  会议角色
     * @param sharePage 分享的页面
     * @param shareType 分享类型
     * @param shareTo   分享对象
     */
    void addUTConfShare(String confType, String confRole, String sharePage, String shareType, String shareTo);
    
    /**
     * 版本升级校验相关
     *
     * @param result              结果
     * @param spendTime           耗时
     * @param downloadUrl         下载地址
     * @param fileSize            文件大小
     * @param packageNameNew      新包名
     * @param packageNameOld      旧包名
     * @param versionNew          新版本
     * @param versionOld          旧版本
     * @param targetSdkVersionNew 新targetSdkVersion
     * @param targetSdkVersionOld 旧targetSdkVersion
     * @param minSdkVersionNew    新minSdkVersion
     * @param minSdkVersionOld    旧minSdkVersion
     */
    void addUTUpgradeVerify(String result, String spendTime, String downloadUrl, long fileSize, String packageNameNew, String packageNameOld, String versionNew, String versionOld, int targetSdkVersionNew, int targetSdkVersionOld, int minSdkVersionNew, int minSdkVersionOld);
    
    /**
     * 启动上报
     */
    void addUTLauncher();
    
    /**
     * IdeaHub激活结果上报
     *
     * @param result   结果
     * @param errorMsg 错误信息
     */
    void addUTIdeaHubActivation(String result, String errorMsg);
    
    /**
     * SmartRooms激活结果上报
     *
     * @param result   结果
     * @param errorMsg 错误信息
     */
    void addUTSmartRoomsActivation(String result, String errorMsg);
    
    /**
     * 查询Rtm消息失败
     *
     * @param result   结果
     * @param errorMsg 错误信息
     */
    void addUTQueryRtmMessageFailed(String result, String errorMsg);
    
    /**
     * 网络变化上报
     */
    void networkChange();
    
    /**
     * 取消会议
     *
     * @param confId     会议id
     * @param confStatus 会议状态
     */
    void addUTCancelConf(String confId, int confStatus);
    
    /**
     * 上传自动登录结果
     *
     * @param result 自动登录结果
     */
    void addUTAutoLoginResult(String result);
    
    /**
     * 加入会议结果上报
     *
     * @param confId    会议id
     * @param type      类型
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void addUTCommonJoinConf(String confId, int type, String errorCode, String errorMsg);
    
    /**
     * 预约会议结果上报
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void addUTCommonBookConf(String errorCode, String errorMsg);
    
    /**
     * 设备性能等级上报
     */
    void addUTDevicePerformanceLevel();

    /**
     * IdeaShare会控结果上报
     *
     * @param result    结果
     * @param keyword   关键字
     * @param errorCode 错误码
     */
    void addUTIdeaShareConfCtrlResult(String result, String keyword, int errorCode);

    /**
     * 微信绑定手机号
     *
     * @param result    结果
     * @param errorCode 错误码
     */
    void addUTWeChatBindPhone(String result, int errorCode);

    /**
     * Sso Verification result
     *
     * @param result           结果
     * @param verificationMode 验证方式
     * @param errorCode        错误码
     */
    void addUTSsoVerificationResult(String result, String verificationMode, int errorCode);

    /**
     * Submit Report result
     *
     * @param result    结果
     * @param errorCode 错误码
     * @param category  分类
     */
    void addUTSubmitReportResult(String result, String errorCode, String category);

    /**
     * 配对码上报
     *
     * @param eventName 事件名称
     * @param argsJson  额外参数
     */
    void addUTPairCode(String eventName, JSONObject argsJson);
}
