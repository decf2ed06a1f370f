/*
 * Callback contract: onGrant gets the final permission-to-result map and request code; onCancel
 * gets one permission name.
 */
package com.huawei.clpermission;

import java.util.Map;

public interface CLPermissionRequestListener{
	void onGrant(Map<String, CLGrantResult> mPermMap, int requestCode);	
    void onCancel(String permission);
}
