/*
 * Argument-free callback pair reporting whether a permission was granted or denied.
 */
package com.huawei.clpermission;

public interface CLPPermissionGrentListener {
    void onGrant();

    void onDeny();
}
