package com.huawei.hwmconf.presentation.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 入会失败(或会议结束)的原因
 */
public class JoinConfFailedState {
    private SDKERR result;

    private String desc;

    public JoinConfFailedState(SDKERR result, String desc) {
        this.result = result;
        this.desc = desc;
    }

    public SDKERR getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
