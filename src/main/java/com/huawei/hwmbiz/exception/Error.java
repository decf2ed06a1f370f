/*
 * Catalogues error codes, each constant pairing an integer code with a Chinese message that
 * getCode and getMessage return. Constants are grouped by name prefix (Login, Common, Feedback,
 * Contact, Setting, Push, Conf, Upgrade, MeetingFile), and most groups keep to their own numeric
 * range. BizException carries one of these constants and prints its code and message in toString.
 * Because Java serializes enum constants by name only, renaming a constant breaks stored or
 * transmitted values, while editing a code or message does not.
 */
package com.huawei.hwmbiz.exception;

import java.io.Serializable;

/**
 * 错误码和错误信息定义
 */
public enum Error implements Serializable {
    /**
     * Login codes are written in hex and start small: 0x01 is 1, 0x0a is 10 and 0x1c is 28.
     */
    Login_loginWithToken_AccountEmpty(0x01, "帐号不能为空"),
    Login_ERR_GENERAL(0x0a, "通用错误"),
    Login_ERR_PARAM_ERROR(0x0b, "参数错误"),
    Login_REQUEST_TIMEOUT(0x0c, "请求超时"),
    Login_ERR_NETWORK_ERROR(0x0d, "网络错误"),
    Login_ERR_CERTIFICATE_VERIFY_FAILED(0x0e, "证书校验失败"),
    Login_ERR_ACCOUNT_OR_PASSWORD_ERROR(0x0f, "账号或密码错误"),
    Login_ERR_ACCOUNT_LOCKED(0x10, "账号被锁定"),
    Login_ERR_IP_OR_DEVICE_FORBIDDEN(0x11, "IP或者设备被禁止"),
    Login_ERR_CORP_OR_ACCOUNT_DIACTIVE(0x12, "企业或者账号未激活"),
    Login_ERR_CORP_ACCOUNT_DELETED(0x1d, "企业账号被删除"),
    Login_ERR_SERVER_UPGRADING(0x13, "服务端正在升级"),
    Login_ERR_NEED_MODIFY_PASSWORD(0x14, "首次登录需要修改密码"),
    Login_HMS_Unknown(0x15, "客户端hms登录未知异常"),
    Login_HMS_ConnectUnknownError(0x16, "客户端hms连接未知异常"),
    Login_HMS_FixFailed(0x17, "客户端hms调用解决方案发生错误"),
    Login_HMS_UserCancelFix(0x18, "客户端hms解决错误过程被用户取消"),
    Login_HMS_Unlogin(0x19, "用户不登录华为账号"),
    Login_HMS_Unauth(0x1a, "用户不进行hms授权"),
    Login_HMS_AuthFailed(0x1b, "hms授权失败"),
    Login_HMS_PwdError(0x1c, "华为账号输入密码错误"),
    Login_ERR_ACCOUNT_DISABLED(0x1d, "帐号被停用"),
    //sso 登录相关错误码
    Login_SSOLogin_RequestUrlNoSupport(0x66, "不支持sso登录"),
    /**
     * These hex values leave the low login block: 0xc9 is 201 and, on the next line, 0x1f4 is 500.
     */
    Login_ERR_Sip_TimeOut(0xc9, "会议服务器登录超时"),
    Logout_ERR_HasNotLogin(0x1f4, "还未登录"),
    // message
    Common_Network_Disconnected(10001, "网络不可用"),
    /**
     * Common codes run from 10001 to 10004, above every hex login code.
     */
    Common_Api_ArgsError(10002, "参数错误"),
    Common_Api_ServerUnknowError(10003, "未知错误"),
    Common_Network_Timeout(10004, "连接服务器超时"),
    // feedback
    Feedback_CreateFeedbackZip_FeedbackModelEmpty(50000, "feedbackModel为空"),
    /**
     * Feedback codes count up by one from 50000 to 50018 in declaration order, apart from the two
     * entries noted below.
     */
    Feedback_CreateFeedbackZip_ContentEmpty(50001, "反馈内容为空"),
    Feedback_CreateFeedbackZip_FeedbackFileCreateFailed(50002, "反馈文件夹创建失败"),
    Feedback_CreateFeedbackZip_FeedbackFileCompressFailed(50003, "反馈文件夹压缩失败"),
    Feedback_CreateFeedbackZip_HandleLogFailed(50004, "处理日志文件失败"),
    Feedback_UploadFeedbackZip_FeedbackZipUploadFailed(50005, "反馈ZIP文件夹上传失败"),
    Feedback_GetUploadInfo_TupResultEmpty(50006, "获取上传信息接口中TUP Result为空"),
    Feedback_GetUploadInfo_TupResultError(50007, "获取上传信息接口中TUP Result错误"),
    Feedback_GetUploadInfo_TupParamEmpty(50008, "获取上传信息接口中TUP返回参数为空"),
    Feedback_GetUploadInfo_TupParamResultEmpty(50009, "获取上传信息接口中TUP返回参数result为空"),
    Feedback_GetUploadInfo_TupParamResultError(50010, "获取上传信息接口中TUP返回参数result错误"),
    Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty(50011, "获取上传信息接口中TUP返回参数uploadInfoResult为空"),
    Feedback_GetUploadInfo_TupParamUploadInfoResultError(50012, "获取上传信息接口中TUP返回参数uploadInfoResult错误"),
    Feedback_GetUploadInfo_TupParamRedirectUrlEmpty(50013, "获取上传信息接口中TUP返回参数redirectUrl为空"),
    Feedback_GetUploadInfo_TupParamRedirectUrlError(50014, "获取上传信息接口中TUP返回参数redirectUrl错误"),
    /**
     * Its code, 60, lies outside the 50000–50018 range used by its feedback neighbours.
     */
    Feedback_GetUploadInfo_UpToMaxUploadError(60, "反馈日志次数已达上线，请1小时后再操作"),
    Feedback_UploadFeedbackZip_ZipPathEmpty(50015, "待上传的ZIP文件路径为空"),
    Feedback_UploadFeedbackZip_ZipNotValid(50016, "待上传的ZIP文件不是有效文件"),
    Feedback_UploadFeedbackZip_ZipSizeExceedLimit(50017, "待上传的ZIP文件大小超过限制"),
    Feedback_Config_SwitchClosed(50018, "反馈开关关闭"),
    /**
     * Also outside that range, with code 211060003.
     */
    Feedback_USG_Log_Upload_Times_Exceed(211060003, "日志上传次数达到最大限制"),
    // contact
    Contact_BASIC_UnknownError(60001, "未知错误"),
    /**
     * Contact codes form sub-blocks by second prefix: BASIC 6000x, HTTP 601xx, COMMON 602xx,
     * CONTACT 603xx, HEADPORTRAIT 604xx, EXTERNAL 605xx and PHONE 606xx.
     */
    Contact_BASIC_MissingReturnCode(60002, "缺少返回码"),
    /**
     * The number in an HTTP entry's name is not its code; Contact_HTTP_Error413, for example, has
     * code 60105.
     */
    Contact_HTTP_Error200(60100, "查询成功"),
    Contact_HTTP_Error204(60102, "无头像"),
    Contact_HTTP_Error304(60103, "头像未修改"),
    Contact_HTTP_Error401(60104, "鉴权失败"),
    Contact_HTTP_Error413(60105, "图片大小过大,目前服务端大小限制最大为10M,具体限制可受网络中前置负载均衡影响"),
    Contact_HTTP_Error500(60106, "HTTP ERROR CODE 500"),
    Contact_HTTP_Error404(60107, "HTTP ERROR CODE 404"),
    Contact_HTTP_Error400(60108, "HTTP ERROR CODE 400"),
    Contact_HTTP_Error403(60109, "没有权限查询指定id的头像"),
    Contact_HTTP_Error415(60110, "不支持的数据类型,图片类型无法解析或者不支持"),
    Contact_COMMON_OK(60200, "成功"),
    Contact_COMMON_Failed(60201, "失败"),
    Contact_COMMON_InternalError(60202, "内部错误"),
    Contact_COMMON_IllegalArgument(60203, "非法参数"),
    Contact_COMMON_IllegalAccess(60204, "非法访问，未鉴权或者鉴权失败"),
    Contact_COMMON_DuplicateName(60205, "vmrpkg名称重复"),
    Contact_COMMON_NameInUsed(60206, "vmrpkg已使用时，禁止修改名称"),
    Contact_CONTACT_OK(60300, "查询成功"),
    Contact_CONTACT_NoChange(60301, "信息无变化"),
    Contact_CONTACT_NotExisted(60302, "用户不存在"),
    Contact_CONTACT_NoPermission(60303, "无查看权限"),
    Contact_EXTERNAL_CONTACT_ADD_FAILED(60500, "添加外部联系人失败"),
    Contact_EXTERNAL_CONTACT_QUERY_NO_DATA(60501, "查询外部联系人无数据"),
    Contact_EXTERNAL_CONTACT_NO_ID(60502, "ID为空"),
    //Phone
    Contact_PHONE_NUM_Empty(60600, "手机号码为空"),
    Contact_PHONE_NUM_FormatError(60601, "手机号码格式错误"),
    Contact_PHONE_NUM_VerifyCodeError(60602, "手机号校验验证码失败"),
    // head portrait
    Contact_HEADPORTRAIT_NotExisted(60401, "用户不存在"),
    Contact_HEADPORTRAIT_InvalidType(60402, "不支持的图像类型"),
    Contact_HEADPORTRAIT_InvalidSize(60403, "无效的图像尺寸"),
    Contact_HEADPORTRAIT_InvalidBody(60404, "无效的图像"),
    // setting
    Setting_BASIC_UnknownError(60001, "未知错误"),
    Setting_BASIC_MissingReturnCode(61001, "缺少返回码"),
    //push W3Push
    Push_InteractionWithW3Push_PushUriEmpty(70001, "登录返回的PushUri为空"),
    Push_InteractionWithW3Push_Failed(70002, "注册/取消注册W3Push失败"),
    Push_InteractionWithW3Push_UuidEmpty(70003, "登录返回的uuid为空"),
    Push_InteractionWithW3Push_AuthTokenEmpty(70004, "登录返回的token为空"),
    Push_InteractionWithW3Push_PushTokenEmpty(70004, "push token为空"),

    Conf_CreateConf_ConfIdEmpty(1000001, "会议id不能为空"),
    //升级 service
    Upgrade_Query_Error(80001, "查询升级信息错误"),
    Upgrade_Download_Error(80002, "下载升级文件错误"),
    Upgrade_Download_Illegal_Argument(80003, "下载参数错误"),
    UPGRADE_APK_INVALID(80004, "安装校验失败"),
    Login_ERR_ALREADY_LOGIN(80005, "未注销，不能重复登录"),
    //ideahub
    MeetingFile_SaveFile_CrossCorp(90001, "跨企业保存白板纪要失败"), // 跨企业
    MeetingFile_OpenFileInIdeahub_CrossCorp(90002, "ideahub跨企业打开白板纪要失败"), // 跨企业
    MeetingFile_QrCode_ExpiredOrNotExist(90003, "二维码过期或不存在"),
    MeetingFile_SaveFile_Repeatedly(90004, "重复扫码保存白板纪要失败"),
    MeetingFile_Not_Logged_In(90005,"未登录不可使用ideahub扫码"),
    //激活idea hub
    ActivateIdeaHub_Not_Repeat_Activation(100001,"重复激活ideaHub");


    /**
     * Set once per constant by the constructor; getCode and getMessage return these values
     * unchanged.
     */
    int code;
    String message;

    /**
     * Runs only for the constant declarations above, since an enum constructor cannot be invoked
     * from anywhere else.
     */
    Error(int errorCode, String errorMessage) {
        this.code = errorCode;
        this.message = errorMessage;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

}
