/*
 * Callback for rationale decisions: it receives a permission, whether to show a rationale, and the
 * CLNextAction to continue with.
 */
package com.huawei.clpermission;

public interface CLRequestPermissionRationalListener {
    void onRequestPermissionRational(String permission, boolean showRational, CLNextAction nextAction);
}
