/*
 * Callback that a rationale handler uses to resume, ignore or cancel the pending permission walk.
 */
package com.huawei.clpermission;

public interface CLNextAction {
    void next(CLNextActionType nextActionType);
}
