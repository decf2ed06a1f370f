/*
 * Wraps the ConfEndInfo passed at construction and returns that same reference from
 * getConfEndInfo.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.model.result.ConfEndInfo;

public class JoinVmrState {
    private ConfEndInfo mConfEndInfo;

    public JoinVmrState(ConfEndInfo confEndInfo) {
        mConfEndInfo = confEndInfo;
    }

    public ConfEndInfo getConfEndInfo() {
        return mConfEndInfo;
    }
}
