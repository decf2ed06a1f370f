/*
 * Maps named permission groups to Android permission strings and default request codes, filters
 * them against the permissions the app's manifest requests, and answers whether permissions are
 * granted or permanently denied. convertPermissionType2Perm looks up a group in PermissionEnum and
 * loads the manifest's requested permissions into the shared static permissionInManifest on first
 * use. It then drops only weak-required entries that the manifest lacks, and hasPermissionWithType
 * passes the result to CLEasyPermission.isPermissionGrant. The permanent-denial checks combine a
 * not-granted result with shouldShowRationalDialog returning false. showRequestPermissionRationale
 * adds a CLRationaleDialogFragment only when none is already found under its tag.
 */
package com.huawei.clpermission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class CLPermissionHelper {
	
	private static final String TAG = CLPermissionHelper.class.getSimpleName();
	
	/**
	 * Requested permissions of this package, read by initPermissionsInManifest and shared by all
	 * callers; it stays null if the lookup fails or returns no array, so the next conversion tries
	 * again.
	 */
	private static String[] permissionInManifest;
	
	/**
	 * Permissions that convertPermissionType2Perm drops, with an error log, when the manifest does
	 * not declare them; every other undeclared permission is still kept in the result.
	 */
	private static final String[] WEAK_REQUIRED_PERMISSIONS = new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS};
	
	/**
	 * Each constant ties a type string, as callers pass it, to the permissions to request and a
	 * default request code. Lookups match the type string, not the constant name:
	 * "PHONE_PERMISSION" selects PHONE_STATE. CAMERA and FRONT_CAMERA hold the same permission set
	 * with different codes, while LAUNCH and SDK_LAUNCH both use code 107.
	 */
	private enum PermissionEnum {
		//音频权限
		AUDIO("AUDIO_PERMISSION",
				new String[] { Manifest.permission.RECORD_AUDIO },
				102) ,
		//视频权限
		CAMERA("CAMERA_PERMISSION",
				new String[] { Manifest.permission.CAMERA }, 
				101),
		//前置摄像头权限
		FRONT_CAMERA("FRONT_CAMERA_PERMISSION",
				new String[] { Manifest.permission.CAMERA }, 
				116),
		//来电状态
		PHONE_STATE("PHONE_PERMISSION",
				new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS },
				103),
		//存储权限
		STORAGE("STORAGE_PERMISSION",
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
				104),
		//音视频权限
		AUDIO_CAMERA("AUDIO_AND_CAMERA_PERMISSION",
				new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA }, 
				105),
		//音频和来电状态权限
		AUDIO_PHONE_STATE("AUDIO_PHONE_STATE_PERMISSION",
				new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS},
				112),
		//音视频和来电状态权限
		AUDIO_CAMERA_PHONE_STATE("AUDIO_CAMERA_PHONE_STATE_PERMISSION",
				new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS},
				113),
		//音视频和存储权限
		TAKE_CAMERA("TAKE_CAMERA_PERMISSION",
                new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                106),
		//存储和来电状态权限
		LAUNCH("LAUNCH_PERMISSION",
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS},
                107),
		//SDK启动后所需权限
		SDK_LAUNCH("SDK_LAUNCH_PERMISSION",
				new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS,
						Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
				107),
		//拍照时使用权限
        TAKE_PICTURE("TAKE_PICTURE_PERMISSION",
                new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                114),
		//HiCar访问权限
		HICAR_ACCESS("HICAR_ACCESS_PERMISSION",
				new String[] {"com.huawei.permission.DISTRIBUTED_VIRTUALDEVICE", Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
				115);
		
		private PermissionEnum(String permissionTypeStr, String[] permissionTypeSet , int requestCode) {
			this.permissionTypeStr = permissionTypeStr;
			this.permissionTypeSet = permissionTypeSet;
			this.permissionRequestCode = requestCode;
		}
		
		private String permissionTypeStr;
		
		private String[] permissionTypeSet;

		private int permissionRequestCode;
		
        /**
         * Linear scan over values() that returns the set of the first constant whose type string
         * matches exactly, or null for an empty or unknown type. The returned array is the
         * constant's own field.
         */
        public static String[] typeToSet(String permissionTypeStr) {
            
        	String[] permissionTypeStrs = null;

            if (TextUtils.isEmpty(permissionTypeStr)) {

                return permissionTypeStrs;
            }

            for (PermissionEnum permissionType : PermissionEnum.values()) {

                if (permissionType.permissionTypeStr.equals(permissionTypeStr)) {
                	permissionTypeStrs = permissionType.permissionTypeSet; 
                    break;
                }
            }

            return permissionTypeStrs;
        }
        
        /**
         * Same scan as typeToSet, but it returns the code. For example, "AUDIO_PERMISSION" yields
         * 102, and an empty or unmatched string such as "FOO" yields 0.
         */
        public static int typeToRequestCode(String permissionTypeStr){
        	
        	int requestCode = 0;

            if (TextUtils.isEmpty(permissionTypeStr)) {

                return requestCode;
            }

            for (PermissionEnum permissionType : PermissionEnum.values()) {

                if (permissionType.permissionTypeStr.equals(permissionTypeStr)) {
                	requestCode = permissionType.permissionRequestCode; 
                    break;
                }
            }

            return requestCode;
        	
        }
	}
	
	/**
	 * Reads the package's requested permissions with GET_PERMISSIONS into permissionInManifest; on
	 * NameNotFoundException it only logs, so the field keeps its previous value.
	 */
	private static void initPermissionsInManifest(Context context){
		
		PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        try
        {
        	packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        	permissionInManifest = packageInfo.requestedPermissions; 
        }catch (PackageManager.NameNotFoundException e) {
        	HCLog.e(TAG, "initPermissionsInManifest has exception");
        }
	}
	
	/**
	 * Rejects a null context or empty type, then takes the enum's set for the type. If the
	 * manifest list is still null or empty, that set is returned unchanged. Example: with
	 * READ_PHONE_STATE declared but PROCESS_OUTGOING_CALLS not, "PHONE_PERMISSION" yields only
	 * READ_PHONE_STATE.
	 */
	public static  String[] convertPermissionType2Perm(final Context context, String type) throws IllegalArgumentException{
		
		if(context == null){	
			throw new IllegalArgumentException("context is null");
		}
		
		if(TextUtils.isEmpty(type)){
			throw new IllegalArgumentException("permission type is null");
		}

        String[] permissions = PermissionEnum.typeToSet(type);
        if (permissionInManifest == null) {
            initPermissionsInManifest(context);
        }
        if (permissionInManifest == null || permissionInManifest.length == 0) {
            return permissions;
        }

        // Declared permissions and undeclared non-weak ones are both kept, so only the middle
        // branch removes anything; the enum's order is preserved.
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (isExistInManifest(permissions[i])) {
                permissionList.add(permissions[i]);
            } else if (isInWeakRequiredPermissions(permissions[i])) {
                HCLog.e(TAG, permissions[i] + " is not defined in manifest");
            } else {
                permissionList.add(permissions[i]);
            }
        }

        String[] permissionsRestult = new String[permissionList.size()];
        permissionList.toArray(permissionsRestult);
		return permissionsRestult;
	}

	/**
	 * Exact string match against the cached list; convertPermissionType2Perm calls this only after
	 * confirming permissionInManifest is non-null.
	 */
	private static boolean isExistInManifest(String permissionName) {
	    for (int i = 0; i < permissionInManifest.length; i++) {
	        if (permissionName.equals(permissionInManifest[i])) {
	            return true;
            }
        }

        return false;
    }
	
	private static boolean isInWeakRequiredPermissions(String permissionName) {
	    for (int i = 0; i < WEAK_REQUIRED_PERMISSIONS.length; i++) {
	        if (permissionName.equals(WEAK_REQUIRED_PERMISSIONS[i])) {
	            return true;
            }
        }

        return false;
    }
	
	/**
	 * Only null is rejected here; an empty or unknown type returns 0 from typeToRequestCode
	 * instead of throwing.
	 */
	public static int getDefaultRequestCodeFromType(String type) throws IllegalArgumentException{
		if(type == null){
			throw new IllegalArgumentException("permission type is null");
		}
		
		return PermissionEnum.typeToRequestCode(type);
	}
	
	/**
	 * An IllegalArgumentException from the conversion is logged through the foundation logger and
	 * turned into false.
	 */
	public static boolean hasPermissionWithType(final Context context, String type){
		boolean result = false;
		try {
			String[] permissions = convertPermissionType2Perm(context, type);
			result = CLEasyPermission.isPermissionGrant(context, permissions);
		} catch (IllegalArgumentException e) {
			Foundation.getJavaLoggerHandler().e(TAG, e.toString());
		}
		return result;
	}
	
	public static boolean hasPermissionWithPerm(final Context context, String perm){		
		return CLEasyPermission.isPermissionGrant(context, perm);
	}
	
	/**
	 * 是否有任何一个权限已经点击了不再提醒
	 */
	public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPermissions){
        
		if(host == null || deniedPermissions == null){			
			return false;
		}
		
		for (String deniedPermission : deniedPermissions) {         

            // A permission counts as permanently denied when it is not granted and no rationale
            // would be shown for it. The first such entry returns true, and an empty list gives
            // false.
            if (!hasPermissionWithPerm(host, deniedPermission)
                    && !CLEasyPermission.shouldShowRationalDialog(host, deniedPermission)) {
                return  true;
            }
        }

        return false;
	}
	
	/**
	 * 权限是否永久禁止
	 */
	public static boolean permissionPermanentlyDenied(Activity host, String deniedPermission){
        
		if(host == null || TextUtils.isEmpty(deniedPermission)){			
			return false;
		}
		
		// Same test as in somePermissionPermanentlyDenied, for one permission; a null host or
		// empty name gives false.
		return  (!hasPermissionWithPerm(host, deniedPermission) && !CLEasyPermission.shouldShowRationalDialog(host, deniedPermission));
	}
	
	/**
	 * 显示权限申请对话框
	 */
	public static void showRequestPermissionRationale(Activity host, String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms)
    {
        if(host == null){
			return;
		}

        FragmentManager fm = host.getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag(CLRationaleDialogFragment.TAG);
        // Looking up by CLRationaleDialogFragment.TAG means a second call while a rationale is
        // attached keeps the existing dialog instead of stacking another.
        if (fragment instanceof CLRationaleDialogFragment) {
            Log.d(CLEasyPermission.TAG, "Found existing fragment, not showing rationale.");
            return;
        }

        // The arguments carry the labels, message, theme, request code and permissions;
        // showAllowingStateLoss skips showing once the manager's state is saved.
        CLRationaleDialogFragment
                .newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms)
                .showAllowingStateLoss(fm, CLRationaleDialogFragment.TAG);
    }
}
