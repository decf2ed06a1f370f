/*
 * Choices for next(): mark the permission ignored, continue with the denial kept, or cancel the
 * request.
 */
package com.huawei.clpermission;

public enum CLNextActionType {
    IGNORE, NEXT, STOP,
}
