/*
 * Fluent runtime-permission requester: with() binds an Activity, callers queue permissions and
 * optional rationale handlers, then request() walks the queue one permission at a time and records
 * GRANT, DENIED or IGNORE in a shared map. A permission that is not granted and has a registered
 * handler pauses the walk until the handler calls next(), which resumes, ignores or cancels. When
 * the queue is drained, the collected map, the listener and the request code go to
 * CLPermissionRequestFragment, which is started on the Activity. The queue is consumed as it is
 * walked, so a second request() without newly added permissions throws.
 */
package com.huawei.clpermission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @Description： 请用"with"开始初始化,组件入口类
 */
public class CLEasyPermission implements CLNextAction {
    public static final String TAG = CLEasyPermission.class.getSimpleName();
    /**
     * Queue of permissions still to check; pollPermission removes them from the head, and
     * duplicates are kept as added.
     */
    private List<String> mPermissionList = new LinkedList<>();
    private Activity mActivity;

    /**
     * Keyed by permission name; a later handler for the same permission replaces the earlier one.
     */
    private Map<String, CLRequestPermissionRationalListener> mRequestPermissionRationalListenerMap = new HashMap<>();
    /**
     * Outcome per permission collected during polling; a duplicate permission overwrites its
     * earlier entry.
     */
    private Map<String, CLGrantResult> mPermissionGrantMap = new HashMap<>();
    private CLPermissionRequestListener mPermissionRequestListener;
    /**
     * Permission whose rationale handler is pending, so next() knows which entry to mark or
     * report.
     */
    private String mCurPermission;
    private int mRequestCode;

    private CLEasyPermission(Activity activity) {
        this.mActivity = activity;
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);
        void onRationaleDenied(int requestCode);
    }

    public static CLEasyPermission with(Activity activity) {
        return new CLEasyPermission(activity);
    }

    public CLEasyPermission setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public CLEasyPermission addPermission(String permission) {
        // Null or empty names are skipped; the varargs and list variants below add their entries
        // without this check.
        if (TextUtils.isEmpty(permission)) return this;
        mPermissionList.add(permission);
        return this;
    }

    public CLEasyPermission addPermissions(String... permission) {
        if (permission == null || permission.length <= 0) {
            return this;
        }
        mPermissionList.addAll(Arrays.asList(permission));
        return this;
    }

    public CLEasyPermission addPermissions(String[]... permission) {
        if (permission == null || permission.length <= 0) {
            return this;
        }
        for (String[] permissionGroup : permission) {
            mPermissionList.addAll(Arrays.asList(permissionGroup));
        }
        return this;
    }

    public CLEasyPermission addPermissions(List<String> permission) {
        if (permission == null || permission.isEmpty()) {
            return this;
        }
        mPermissionList.addAll(permission);
        return this;
    }

    public CLEasyPermission addRequestPermissionRationaleHandler(String permission, CLRequestPermissionRationalListener listener) {
        if (TextUtils.isEmpty(permission) || (listener == null)) {
            return this;
        }
        mRequestPermissionRationalListenerMap.put(permission, listener);
        return this;
    }

    /**
     * Returns true only if every permission checks as 0 (PERMISSION_GRANTED) for this process; an
     * empty argument list gives true and a null context gives false.
     */
    public static boolean isPermissionGrant(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            int result = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    // 是否向权限申请页提供权限应用入口
    public static boolean shouldShowRationalDialog(Activity activity, String perm) {
        return getPermissionHandle().shouldShowRequestPermissionRationale(activity, perm);
    }

    /**
     * Prefers the handle from Foundation. If that throws IllegalStateException or returns null, it
     * falls back to the Activity's own rationale check on M and later, and to always false below
     * M.
     */
    public static IPermissionHandle getPermissionHandle() {
        IPermissionHandle permissionHandle = null;
        try {
            permissionHandle = Foundation.getPermissionHandle();
        } catch (IllegalStateException e) {
            HCLog.i(CLEasyPermission.TAG, e.getMessage());
        }
        if (permissionHandle == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 默认参考规范式(M及以上)
                permissionHandle = (Activity activity, String perm) ->
                        activity.shouldShowRequestPermissionRationale(perm);
            } else {
                permissionHandle = (Activity activity, String perm) -> false;
            }
        }
        return permissionHandle;
    }

    public static void openSettingPage(Context context) {
        CLPermissionSettingPage.start(context, false);
    }

    public static void openSettingPage(Context context, boolean isAddFlagNewTask) {
        CLPermissionSettingPage.start(context, isAddFlagNewTask);
    }

    /**
     * A null listener ends the call silently, while an empty permission list throws.
     */
    public void request(CLPermissionRequestListener listener) {
        Log.i(TAG, "request my permissions");
        if (listener == null) {
            return;
        }
        if (mPermissionList.isEmpty()) {
            throw new RuntimeException("must add some permission to request!!");
        }
        // Below M every queued permission is reported as GRANT at once through onGrant, without
        // the fragment, and the queue is not consumed on this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.i(TAG, "targetSdk < 23 ,no need to request permission dynamic");
            HashMap<String, CLGrantResult> resultMap = new HashMap<>();
            for (String permission : mPermissionList) {
                resultMap.put(permission, CLGrantResult.GRANT);
            }
            listener.onGrant(resultMap, mRequestCode);
        } else {
            CLPermissionUtils.checkPermissions(mActivity, mPermissionList);
            // The listener is stored before polling, because both the final fragment and
            // next(STOP) read it.
            this.mPermissionRequestListener = listener;
            pollPermission();
        }
    }

    /**
     * @Description： 权限申请轮询过程
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void pollPermission() {
        Log.i(TAG, "pollPermission enter");
        // Queue empty: the collected map, the listener and the request code are passed to the
        // fragment started on the Activity.
        if (mPermissionList.isEmpty()) {
            Log.i(TAG, "permission check finished,start request permisssion");
            CLPermissionRequestFragment.build(mPermissionGrantMap, mPermissionRequestListener, mRequestCode).go(mActivity);
            return;
        }
        // mPermissionList is created as a LinkedList, which is why this cast holds; each handled
        // permission adds one level of recursion, so stack depth grows with the queue length.
        String permission = ((LinkedList<String>) mPermissionList).pollFirst();
        // The install-packages permission is judged by CLPermissionUtils instead of by
        // checkPermission.
        if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            // 是否有访问未知应用安装权限
            if (CLPermissionUtils.isHasInstallPermission(mActivity)) {
                //权限已经申请
                mPermissionGrantMap.put(permission, CLGrantResult.GRANT);
                pollPermission();
            } else { //权限还没有被申请
                mPermissionGrantMap.put(permission, CLGrantResult.DENIED);
                pollPermission();
            }
        } else if (this.mActivity
                .checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "pollPermission granted");
            mPermissionGrantMap.put(permission, CLGrantResult.GRANT);
            pollPermission();
        } else {
            Log.i(TAG, "pollPermission denied");
            mPermissionGrantMap.put(permission, CLGrantResult.DENIED);
            // With a handler, polling stops here and resumes only when the handler calls next() on
            // this object; the entry stays DENIED unless next marks it IGNORE.
            if (mRequestPermissionRationalListenerMap.get(permission) != null) {
                mCurPermission = permission;
                CLRequestPermissionRationalListener listener = mRequestPermissionRationalListenerMap.get(permission);
                if (listener != null) {
                    listener.onRequestPermissionRational(permission,
                            this.mActivity.shouldShowRequestPermissionRationale(permission), this);
                }
            } else {
                pollPermission();
            }
        }
    }

    @Override
    public void next(CLNextActionType nextActionType) {
        // A null action is treated like IGNORE.
        if (nextActionType == null) {
            mPermissionGrantMap.put(mCurPermission, CLGrantResult.IGNORE);
            pollPermission();
            return;
        }
        switch (nextActionType) {
            case NEXT:
                pollPermission();
                break;
            case IGNORE:
                mPermissionGrantMap.put(mCurPermission, CLGrantResult.IGNORE);
                pollPermission();
                break;
            // STOP reports the pending permission through onCancel and leaves the rest of the
            // queue unchecked, so the fragment is never started.
            case STOP:
                mPermissionRequestListener.onCancel(mCurPermission);
                break;
            default:
                HCLog.w(TAG, "on default case");
                break;
        }
    }
}
