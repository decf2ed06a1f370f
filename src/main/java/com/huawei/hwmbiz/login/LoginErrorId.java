/*
 * Lists numeric login-logic error codes, and each constant carries a fixed int read through
 * getErrorCode. Values run without gaps from 10000 at LOGINLOGIC_E_ERR_BEGIN to 10053, so each
 * code equals 10000 plus the constant's ordinal. For example, LOGINLOGIC_E_ERR_NEED_SLIDER_VERIFY
 * has ordinal 25 and code 10025. Every constant after BEGIN is marked @Deprecated.
 */
package com.huawei.hwmbiz.login;

public enum LoginErrorId {
    LOGINLOGIC_E_ERR_BEGIN(10000),
    @Deprecated LOGINLOGIC_E_ERR_GENERAL(10001),          //通用错误
    @Deprecated LOGINLOGIC_E_ERR_PARAM_ERROR(10002),      //参数错误
    @Deprecated LOGINLOGIC_E_ERR_REQUEST_TIMEOUT(10003),   //请求超时
    @Deprecated LOGINLOGIC_E_ERR_NETWORK_ERROR(10004),     //网络错误
    @Deprecated LOGINLOGIC_E_ERR_CERTIFICATE_VERIFY_FAILED(10005), //证书校验失败错误

    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_OR_PASSWORD_ERROR(10006),
    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_LOCKED(10007),
    @Deprecated LOGINLOGIC_E_ERR_IP_OR_DEVICE_FORBIDDEN(10008),
    @Deprecated LOGINLOGIC_E_ERR_CORP_OR_ACCOUNT_DIACTIVE(10009),
    @Deprecated LOGINLOGIC_E_ERR_SERVER_UPGRADING(10010),
    @Deprecated LOGINLOGIC_E_ERR_NEED_MODIFY_PASSWORD(10011),
    @Deprecated LOGINLOGIC_E_ERR_SERVER_ERROR(10012),
    @Deprecated LOGINLOGIC_E_ERR_NEED_RE_AUTH(10013),
    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_UN_BOUND(10014),
    @Deprecated LOGINLOGIC_E_ERR_SERVER_SYSTEM_BUSY(10015),
    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_DESTROYED(10016),
    @Deprecated LOGINLOGIC_E_ERR_AUTH_TYPE_CHANGE(10017),
    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_FORBIDDEN(10018),
    @Deprecated LOGINLOGIC_E_ERR_NORMAL_USER_CANNOT_LOGIN(10019),
    @Deprecated LOGINLOGIC_E_ERR_APPID_NOT_ALLOW_AUTO_REG(10020),
    @Deprecated LOGINLOGIC_E_ERR_APPID_ACCOUNT_DISABLED(10021),
    @Deprecated LOGINLOGIC_E_ERR_APPID_AUTO_REG_FAILED(10022),
    @Deprecated LOGINLOGIC_E_ERR_APPID_AUTH_EXPIRE(10023),

    /**
     * 10024 sits between the app id codes and the slider and verification codes, keeping the
     * sequence contiguous.
     */
    @Deprecated LOGINLOGIC_E_ERR_REQUEST_PARAM_ERROR(10024),

    @Deprecated LOGINLOGIC_E_ERR_NEED_SLIDER_VERIFY(10025),       //  需要滑块验证

    @Deprecated LOGINLOGIC_E_ERR_SLIDER_TOKEN_INVAILD(10026),       //  滑块token失效

    @Deprecated LOGINLOGIC_E_ERR_NOT_SUPPORT_SEND_SMS(10027),     // 不支持发送短信

    @Deprecated LOGINLOGIC_E_ERR_NOT_ALLOW_REPEAT_SEND(10028),    // 不允许重复发送

    @Deprecated LOGINLOGIC_E_ERR_SEND_VERIFY_CODE_IS_LOCKED(10029),   // 发送验证码受限

    @Deprecated LOGINLOGIC_E_ERR_SEND_VERIFY_CODE_FAILED(10030),      //发送验证码失败

    @Deprecated LOGINLOGIC_E_ERR_SEND_SLIDER_FAILED(10031),           //发送滑块失败

    @Deprecated LOGINLOGIC_E_ERR_PRE_VERIFY_EXPIRE(10032),            //上一次验证过期

    @Deprecated LOGINLOGIC_E_ERR_OTHER_CORP_OWNER(10033),             //已经是其他租户的创建者

    @Deprecated LOGINLOGIC_E_ERR_NO_INVITE_OTHER_CORP_OWNER(10034),   //未被邀请加入其他租户

    @Deprecated LOGINLOGIC_E_ERR_INVITE_LINK_INVALID(10035),    //租户邀请无效

    @Deprecated LOGINLOGIC_E_ERR_USER_IN_WAIT_LIST(10036),            //已进入租户申请列表

    @Deprecated LOGINLOGIC_E_ERR_USER_EXIST(10037),            //已经存在这个租户用户了

    @Deprecated LOGINLOGIC_E_ERR_NOT_ALLOW_MOD_ACCOUNT(10038),            //不允许修改账号

    @Deprecated LOGINLOGIC_E_ERR_VERIFY_CODE_INVAILD(10039),            //验证码有误
    @Deprecated LOGINLOGIC_E_ERR_VERIFY_CODE_CHECK_EXCCED_MAX(10040),            //验证码校验已超过最大次数
    @Deprecated LOGINLOGIC_E_ERR_CHECK_SLIDER_FAILED(10041),                        //滑块校验失败
    @Deprecated LOGINLOGIC_E_ERR_AUTO_USER_NOT_ALLOW_MOD_PWD(10042),                        //自动开户用户不允许改密
    @Deprecated LOGINLOGIC_E_ERR_FROGET_PWD_OVER_MAX_TIME(10043),                        //忘记密码次数已达最大上限
    @Deprecated LOGINLOGIC_E_ERR_PASSWORD_SECURITY_LOW(10044),             //密码安全过低
    @Deprecated LOGINLOGIC_E_ERR_INVAILD_NEW_PWD_LEN(10045),             //新密码长度无效
    @Deprecated LOGINLOGIC_E_ERR_INVAILD_NEW_PWD_LEVEL(10046),             //新密码强度无效
    @Deprecated LOGINLOGIC_E_ERR_NEW_PWD_CANNOT_SAME_WITH_HISTROY_PWD(10047),     //修改密码不能和历史密码一样
    @Deprecated LOGINLOGIC_E_ERR_MOD_PWD_TOO_FREQUENTLY(10048),           //修改密码太频繁
    @Deprecated LOGINLOGIC_E_ERR_NEW_PWD_CANNOT_CONTAIN_ACCOUNT(10049),      //修改密码不能包含账号
    @Deprecated LOGINLOGIC_E_ERR_NEED_MOBILEBIND(10050), //需要绑定手机号
    @Deprecated LOGINLOGIC_E_ERR_NEED_MAILBIND(10051),   //需要绑定邮箱

    @Deprecated LOGINLOGIC_E_ERR_ACCOUNT_IS_NOT_EXIST(10052), // 账号不存在
    /**
     * Highest code in the enum; a constant appended after it keeps the sequence contiguous only if
     * it takes 10054.
     */
    @Deprecated LOGINLOGIC_E_ERR_INVALID_TOKEN(10053),
    /**
     * The semicolon ends the constant list, so new constants go above it; reordering constants
     * changes their ordinals but not their stored codes.
     */
    ;

    /**
     * Assigned only in the constructor and never changed afterwards, so each constant's code stays
     * fixed.
     */
    private int errorCode;

    LoginErrorId(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored number, not the ordinal; with the current list the two differ by 10000
     * for every constant.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
