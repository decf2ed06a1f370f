/*
 * Dialog fragment that shows the permission rationale and passes button presses to a
 * RationaleCallbacks host. newInstance stores every setting in the fragment arguments through
 * CLRationaleDialogConfig, and onAttach picks the callbacks. onCreateDialog rebuilds the config
 * from the arguments and makes a non-cancelable dialog whose click listener uses those callbacks.
 */
package com.huawei.clpermission;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class CLRationaleDialogFragment extends DialogFragment {

    public static final String TAG = CLRationaleDialogFragment.class.getSimpleName();

    private CLEasyPermission.RationaleCallbacks mRationaleCallbacks;

    /**
     * 通过无参构造创建fragment，参数放入arguments中，保证fragment被系统重建后仍能恢复数据
     */
    public static CLRationaleDialogFragment newInstance(
            String positiveButton,
            String negativeButton,
            String rationaleMsg,
            int themeResId,
            int requestCode,
            String[] permissions) {

        CLRationaleDialogFragment dialogFragment = new CLRationaleDialogFragment();

        Bundle args = new CLRationaleDialogConfig(
                positiveButton, negativeButton, rationaleMsg, themeResId, requestCode, permissions)
                .toBundle();

        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked first and the context second, so the context wins when
        // both implement the callbacks. If neither does, clicks reach no callbacks.
        if (getParentFragment() != null && getParentFragment() instanceof CLEasyPermission.RationaleCallbacks) {

            mRationaleCallbacks = (CLEasyPermission.RationaleCallbacks) getParentFragment();
        }

        if (context instanceof CLEasyPermission.RationaleCallbacks) {
            mRationaleCallbacks = (CLEasyPermission.RationaleCallbacks) context;
        }
    }

    /**
     * Set by onSaveInstanceState; from then on showAllowingStateLoss refuses to show this
     * instance.
     */
    private boolean mStateSaved = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }

        // FragmentManager.isStateSaved exists only from API 26, so older versions rely on
        // mStateSaved alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.isStateSaved()) {
                //保存过后不再show进行，否则会崩溃
                return;
            }
        }

        if (mStateSaved) {
            return;
        }

        this.show(manager, tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses and outside taps cannot dismiss the dialog, so the user must choose a
        // button.
        setCancelable(false);

        Bundle args = getArguments();
        CLRationaleDialogConfig mConfig = new CLRationaleDialogConfig(args);
        CLRationaleDialogClickListener mDialogClickListener =
                new CLRationaleDialogClickListener(mConfig, mRationaleCallbacks);

        return mConfig.createFrameworkDialog(getActivity(), mDialogClickListener);
    }

}
