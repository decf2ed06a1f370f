/*
 * Adds an SMS-verification flag to the join-by-ID parameters, settable in a chain because the
 * setter returns this.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 匿名登录状态下加入会议
 */
public class AnonymousJoinConfParam extends JoinConfByIdParam {
    /**
     * Stays false unless the setter is called.
     */
    private boolean isNeedSmsVerify;

    /**
     * 设置是否需要短信验证
     * @param isNeedSmsVerify 是否需要短信验证
     * @return AnonymousJoinConfParam
     */
    public AnonymousJoinConfParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }

    /**
     * 返回是否需要短信验证
     * @return isNeedSmsVerify
     */
    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }
}
