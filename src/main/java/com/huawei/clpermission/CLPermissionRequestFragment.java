/*
 * Headless fragment that asks the system for every permission marked DENIED in a grant map and
 * reports the updated map to a listener. build stores the map, listener and request code. go must
 * run on the main thread and adds the fragment, and onActivityCreated then starts the request.
 * onRequestPermissionsResult writes results into the same map object given to build, calls onGrant
 * and removes the fragment. A matching onActivityResult reruns the request after 500 ms, once per
 * instance.
 */
package com.huawei.clpermission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final public class CLPermissionRequestFragment extends Fragment implements Runnable{
	
	/**
	 * Passed to requestPermissions, used to filter both system callbacks, and reported back
	 * through onGrant.
	 */
	private int mRequestCode;
	/**
	 * Set by the first matching onActivityResult so that later calls are ignored; it is never
	 * reset.
	 */
	private boolean isBackCall;
	/**
	 * setPermissionGrantMap replaces this map, so the caller's map is changed in place by the
	 * result handling.
	 */
	private Map<String, CLGrantResult> mPermissionGrantMap = new HashMap<>();
	private CLPermissionRequestListener mPermissionRequestListener;
	
	public static CLPermissionRequestFragment build(Map<String, CLGrantResult> permissionMap,
                                                    CLPermissionRequestListener permissionRequestListener,
                                                    int requestCode){

		// A non-positive code is only logged; the fragment is still built with it.
		if(requestCode <=0){
			HCLog.e(CLEasyPermission.TAG, "request code is require");
		}
		
		CLPermissionRequestFragment clPermissionFragment = new CLPermissionRequestFragment();
		clPermissionFragment.mRequestCode = requestCode;
		clPermissionFragment.setPermissionGrantMap(permissionMap);
		clPermissionFragment.setPermissionRequestListener(permissionRequestListener);
		return clPermissionFragment;
	}
	
	public void setPermissionRequestListener(CLPermissionRequestListener listener){		
		mPermissionRequestListener = listener;
	}
	
	public void setPermissionGrantMap(Map<String, CLGrantResult> map){		
		mPermissionGrantMap = map;
	}
	/**
	 * Throws for a null activity or when called off the main thread. The fragment is tagged with
	 * the activity's class name, and a fragment that is already added is not added again.
	 */
	public void go(Activity activity) {

		if(activity == null){
			throw new RuntimeException("activity is null!!");
		}

		if ( !Looper.getMainLooper().equals(Looper.myLooper())){
			throw new RuntimeException("you must request permission in main thread!!");
		}

		if(!isAdded()){
            activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName()).commitAllowingStateLoss();
        }
	}
	
	
	 /**
	  * Posts run() on the decor view after 500 ms to restart the request. If the activity or
	  * window is gone nothing is posted, but isBackCall is still set.
	  */
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        /**
	         * 只处理一次回调，延迟后重新发起权限申请
	         */
	        if (isBackCall) {
	            //忽略重复回调
	            return;
	        }
	        if (requestCode == mRequestCode) {
	            isBackCall = true;
	            Activity activity = getActivity();
	            if (activity != null && activity.getWindow() != null) {
	                activity.getWindow().getDecorView().postDelayed(this, 500);
	            }
	        }
	    }
	    @Override
	    public void run() {
	        startRequestPermission();
	    }

	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        startRequestPermission();
	    }

	    /**
	     * Only entries equal to DENIED are requested; all others keep their value and are reported
	     * unchanged.
	     */
	    private void startRequestPermission() {
	    	ArrayList<String> needRequestPermissionList = new ArrayList<>();
	    	Set<Map.Entry<String, CLGrantResult>> entrySet = mPermissionGrantMap.entrySet();
	    	for (Map.Entry<String, CLGrantResult> entry : entrySet) {

	            if (entry.getValue() == CLGrantResult.DENIED) {
	            	needRequestPermissionList.add(entry.getKey());
	            }
	        }

            for (String perm : needRequestPermissionList) {
                HCLog.i(CLEasyPermission.TAG, "need request perms：" + perm);
            }

	        // With nothing to request and a listener set, the map is reported at once. With no
	        // listener, the length check below returns without any callback.
	        if (needRequestPermissionList.isEmpty() && mPermissionRequestListener != null) {
	        	/*
				 * 没有需要申请的权限，直接回调
				 */
                HCLog.i(CLEasyPermission.TAG, "no need request permission ,callback");
	            mPermissionRequestListener.onGrant(mPermissionGrantMap, mRequestCode);
	            return;
	        }

	        final String[] permissionArray = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
	        if(permissionArray.length == 0){
	        	return;
	        }
	        
	        // The request goes out after 200 ms, and only if the fragment is still attached, so a
	        // fragment removed in the meantime sends nothing.
	        HwmContext.getInstance().runOnMainThread(() -> {
	            if (isAdded()) {
	                requestPermissions(permissionArray, mRequestCode);
	            }
	        }, 200);
	    }

	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	        //忽略其他请求码的回调
	        if (requestCode != mRequestCode) {
                // Callbacks carrying another code leave the map and the fragment untouched.
                HCLog.i(CLEasyPermission.TAG, "requestCode is different, ignore");
	            return;
	        }

	        // Only entries the system returned are overwritten, and grantResults is read at the
	        // same index as permissions.
	        if (permissions != null) {
                for (int i = 0; i < permissions.length; i++) {
                    HCLog.i(CLEasyPermission.TAG, "onRequestPermissionsResult return result，perm：" + permissions[i] + "  need perm：" + grantResults[i]);
                    //安装未知应用权限需单独检查是否已授予
					String permissionName = permissions[i];
					// REQUEST_INSTALL_PACKAGES is decided by
					// CLPermissionUtils.isHasInstallPermission on the application context, not by
					// grantResults; without an activity it is recorded as DENIED.
					if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permissionName)) {
						if (getActivity() != null && CLPermissionUtils.isHasInstallPermission(getActivity().getApplicationContext())) {
							mPermissionGrantMap.put(permissionName, CLGrantResult.GRANT);
						} else {
							mPermissionGrantMap.put(permissionName, CLGrantResult.DENIED);
						}
					} else {
						mPermissionGrantMap.put(permissions[i],
								grantResults[i] == PackageManager.PERMISSION_GRANTED ? CLGrantResult.GRANT : CLGrantResult.DENIED);
					}
                }
            }
	        
	        Set<Map.Entry<String, CLGrantResult>> entrySet = mPermissionGrantMap.entrySet();
            HCLog.i(CLEasyPermission.TAG, "result：");
	        for (Map.Entry<String, CLGrantResult> entry : entrySet) {
                HCLog.i(CLEasyPermission.TAG, "perm：" + entry.getKey() + "  status：" + entry.getValue());
	        }
	        
	        if (mPermissionRequestListener != null) {
	            mPermissionRequestListener.onGrant(mPermissionGrantMap, mRequestCode);	            
	        }
	        
	        // The fragment removes itself after reporting, using commit rather than
	        // commitAllowingStateLoss.
	        getFragmentManager()
            .beginTransaction()
            .remove(this)
            .commit();
	    }
}
