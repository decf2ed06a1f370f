/*
 * Wraps a JoinConfResultInfo reference given at construction and hands the same reference back
 * from its getter, with no null check.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

public class JoinConfResultInfoState {

    JoinConfResultInfo joinConfResultInfo;

    public JoinConfResultInfoState(JoinConfResultInfo joinConfResultInfo) {
        this.joinConfResultInfo = joinConfResultInfo;
    }

    public JoinConfResultInfo getJoinConfResultInfo() {
        return joinConfResultInfo;
    }
}
