/*
 * Base activity for conference screens that turns presenter requests into dialogs, toasts, a
 * loading indicator, a share popup and a navigation menu, using the handles exposed by ConfUI and
 * the common UI builders. It keeps references to the open invite dialogs, the loading builder, the
 * share popup and the orientation listener, so later hide, dismiss and lifecycle calls can reach
 * the same instances. onStop and onConfigurationChanged close the share popup, and destroy
 * dismisses the invite dialogs. Each show method pairs with a hide method that works only on the
 * reference the matching show stored.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.view.widget.CameraOrientationEventListener;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.share.SharePopup;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.view.ConfBaseView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base that implements ConfBaseView so presenters can drive the screen. The init and bind
 * hooks only log here, and subclasses override the ones they need.
 */
public abstract class ConfBaseActivity extends BaseActivity implements ConfBaseView {
    private static final String TAG = ConfBaseActivity.class.getSimpleName();

    /**
     * Holds the most recent loading indicator. Each showLoadingDialog call replaces it, and
     * hideLoadingDialog dismisses only the instance held here.
     */
    private GlobalLoadingBuilder mGlobalLoadingBuilder;

    /**
     * Non-null only while a popup opened by showSharePopWindow has not yet been closed by
     * dismissSharePopWindow.
     */
    private SharePopupBuilder mSharePopupBuilder;

    /**
     * Set by showInviteShareDialog and cleared by hideInviteShareDialog. dismissAllInviteDialog
     * dismisses it but leaves the reference in place.
     */
    private Dialog mInviteShareDialog;

    /**
     * Set by showInviteOpenMic and cleared by hideInviteOpenMicDialog.
     * isInviteOpenMicDialogShowing reads it.
     */
    private Dialog mInviteOpenMicDialog;

    private Dialog mInviteOpenCameraDialog;

    /**
     * Created by registerOrientationEventListener and set to null by
     * unregisterOrientationEventListener. onConfigurationChanged uses it only when it is non-null.
     */
    private CameraOrientationEventListener mOrientationEventListener;

    @Override
    public void finish() {
        // Closes the keyboard before finishing. The overridePendingTransition call after
        // super.finish() replaces the default exit animation with the conference close pair.
        hideSoftInput();
        super.finish();
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    /**
     * When enable is true, fullscreen is cleared and on API 28+ content may extend into the
     * short-edge cutout. When enable is false, fullscreen is set and on API 28+ content is kept
     * out of the cutout. With no window the call does nothing.
     */
    public void setStatusBarVisibility(boolean enable) {
        HCLog.i(TAG, "setStatusBarVisibility: " + enable);
        if (getWindow() == null) {
            return;
        }
        if (enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }
            // In the hide branch the attributes are written back on every API level, even though
            // only API 28+ changes the cutout mode.
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        HCLog.i(TAG, "setScreenOrientation orientation: " + orientation);
        // orientation is passed straight to setRequestedOrientation, so it must be one of the
        // ActivityInfo SCREEN_ORIENTATION_* values.
        setRequestedOrientation(orientation);
    }

    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {
        HCLog.i(TAG, " initParamsFromIntent ");
    }

    @Override
    public int bindLayout() {
        HCLog.i(TAG, " bindLayout ");
        // Returns 0 by default. Subclasses that supply their own layout override this.
        return 0;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " initView ");
    }

    @Override
    public void initNavigation() {
        HCLog.i(TAG, " initNavigation ");
    }

    @Override
    public void initData() {
        HCLog.i(TAG, " initData ");
    }

    @Override
    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
    }

    @Override
    protected final void registerOrientationEventListener() {
        // Samples orientation at the SENSOR_DELAY_UI rate. The field is assigned even when
        // detection is unavailable, so unregister and checkRotation still work on the instance.
        mOrientationEventListener = new CameraOrientationEventListener(this,
            SensorManager.SENSOR_DELAY_UI);
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    @Override
    protected final void unregisterOrientationEventListener() {
        // The null check lets this run before register or twice in a row without effect.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    @Override
    public void showBaseDialog(String strMessage, String btnStr, OnDialogButtonClick sure){
        // Single-button form that reuses the two-button path, passing an empty cancel label and a
        // null cancel callback.
        twoButtonAlertDialog(strMessage, "", null, btnStr, sure);
    }

    @Override
    public void showBaseDialog(String strMessage, String cancelBtnUpStr,
        OnDialogButtonClick cancelBtnUpCb, String sureBtnStr, OnDialogButtonClick sureListener) {
        twoButtonAlertDialog(strMessage, cancelBtnUpStr, cancelBtnUpCb, sureBtnStr, sureListener);
    }

    public void twoButtonAlertDialog(final String strMessage, String cancelBtnUpStr,
        OnDialogButtonClick cancelBtnUpCb, String sureBtnStr, OnDialogButtonClick sureListener) {
        // Passes a null title and this activity as the dialog owner.
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null, strMessage, cancelBtnUpStr,
            cancelBtnUpCb, sureBtnStr, sureListener, this);
    }

    /**
     * Returns the dialog so the caller can dismiss it later. The overloads below differ only in
     * cancelability, gravity and button label, and all of them delegate to the same handle.
     */
    public Dialog confirmAlertDialog(String message, OnDialogButtonClick sureOnDialogButtonClick) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, sureOnDialogButtonClick,
            this);
    }

    public void confirmAlertDialog(String message, boolean isCancelable,
        OnDialogButtonClick sureOnDialogButtonClick) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, isCancelable,
            sureOnDialogButtonClick, this);
    }

    public void confirmAlertDialog(String message, int gravity,
        OnDialogButtonClick sureOnDialogButtonClick) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, gravity,
            sureOnDialogButtonClick, this);
    }

    @Override
    public Dialog confirmAlertDialog(String message, String btnName, int gravity,
        OnDialogButtonClick sureOnDialogButtonClick) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, btnName, gravity,
            sureOnDialogButtonClick, this);
    }

    public Dialog confirmAlertDialog(String message, String btnName, boolean isCancelable,
        int gravity, OnDialogButtonClick sureOnDialogButtonClick) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, btnName, isCancelable,
            gravity, sureOnDialogButtonClick, this);
    }

    public Dialog showBaseTitleDialog(String titleStr,String messageStr, String btnName,
        OnDialogButtonClick sureOnDialogButtonClick, String cancelName,
        OnDialogButtonClick cancelOnDialogButtonClick) {
        // Returns the two-button dialog built from the given title, message and both button pairs,
        // in the order they are passed.
        return ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(titleStr, messageStr, btnName,
            sureOnDialogButtonClick, cancelName, cancelOnDialogButtonClick, this);
    }

    public void showInviteShareDialog(String titleStr,String messageStr, String btnName,
        OnDialogButtonClick sureOnDialogButtonClick, String cancelName,
        OnDialogButtonClick cancelOnDialogButtonClick) {
        // The returned dialog is stored so hideInviteShareDialog or dismissAllInviteDialog can
        // close it. A second call replaces the reference without dismissing the earlier dialog.
        mInviteShareDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(titleStr,
            messageStr, btnName, sureOnDialogButtonClick, cancelName, cancelOnDialogButtonClick,
            this);
    }

    public void showInviteOpenMic(String titleStr,String messageStr, String btnName,
        OnDialogButtonClick sureOnDialogButtonClick, String cancelName,
        OnDialogButtonClick cancelOnDialogButtonClick) {
        mInviteOpenMicDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(titleStr,
            messageStr, btnName, sureOnDialogButtonClick, cancelName, cancelOnDialogButtonClick,
            this);
    }

    public void showInviteOpenCamera(String titleStr,String messageStr, String btnName,
        OnDialogButtonClick sureOnDialogButtonClick, String cancelName,
        OnDialogButtonClick cancelOnDialogButtonClick) {
        mInviteOpenCameraDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(titleStr,
            messageStr, btnName, sureOnDialogButtonClick, cancelName, cancelOnDialogButtonClick,
            this);
    }

    public void hideInviteShareDialog() {
        // Dismisses the dialog, then drops the reference so a later hide does nothing.
        dismissInviteDialog(mInviteShareDialog);
        mInviteShareDialog = null;
    }

    public void hideInviteOpenMicDialog() {
        dismissInviteDialog(mInviteOpenMicDialog);
        mInviteOpenMicDialog = null;
    }

    /**
     * Returns false when no dialog is held. A BaseDialog reports its own showing state; any other
     * Dialog falls back to isShowing.
     */
    public boolean isInviteOpenMicDialogShowing() {
        if (mInviteOpenMicDialog == null) {
            return false;
        }
        if (mInviteOpenMicDialog instanceof BaseDialog) {
            return ((BaseDialog) mInviteOpenMicDialog).isBaseDialogShowing();
        } else {
            return mInviteOpenMicDialog.isShowing();
        }
    }

    public void hideInviteOpenCameraDialog() {
        dismissInviteDialog(mInviteOpenCameraDialog);
        mInviteOpenCameraDialog = null;
    }

    @Override
    public void showAlertDialog(String message, OnDialogButtonClick sureOnDialogButtonClick) {
        // Delegates to the single-button confirm dialog and discards the returned Dialog.
        confirmAlertDialog(message, sureOnDialogButtonClick);
    }
    /**
     *
     * @param text toast文字
     * @param time toast时长
     * @param gravity toast相对于屏幕的位置 Gravity.BOTTOM等
     */
    @Override
    public void showToast(String text, int time, int gravity) {
        // Posts the toast to the UI thread so worker threads can call this method, and uses the
        // application context rather than this activity. The builder comes from getInstance, so
        // every option is set explicitly here, including the defaults: multi-line, no truncation
        // and a max width of 0.
        runOnUiThread(() -> {
            ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(text)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setmDuration(time)
                .setmGravity(gravity)
                .showToast();
        });
    }

    @Override
    public void showToast(final String text, final int time, final int gravity,
        final int maxTextWidth, final boolean singleLine, final TextUtils.TruncateAt truncateAt) {
        // Same flow as the three-argument overload, but the caller supplies the width, line and
        // truncation options.
        runOnUiThread(() -> ToastBuilder.getInstance()
            .setmContextReference(Utils.getApp())
            .setMaxTextWidth(maxTextWidth)
            .setSingleLine(singleLine)
            .setTruncateAt(truncateAt)
            .setmText(text)
            .setmDuration(time)
            .setmGravity(gravity)
            .showToast());
    }

    @Override
    public void showLoadingDialog() {
        // Creates a new builder on every call, and the indicator cannot be dismissed by touching
        // outside it.
        mGlobalLoadingBuilder = new GlobalLoadingBuilder(this);
        mGlobalLoadingBuilder.setCanceledOnTouchOutside(false)
            .show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mGlobalLoadingBuilder == null) {
            return;
        }
        // An IllegalArgumentException thrown by dismiss is logged instead of propagated. The field
        // is not cleared, so a repeated hide dismisses the same builder again.
        try {
            mGlobalLoadingBuilder.dismiss();
        } catch (IllegalArgumentException e) {
            HCLog.i(TAG, " hideLoadingDialog " + e.toString());
        }
    }

    public void showGuestPwdSettingDialog(String title, String hint, String alert, String oldPwd,
            OnDialogButtonClick cancelButton, OnDialogButtonClick sureButton) {
        // Numeric-only input of 4 to 16 characters, prefilled with oldPwd and with copying
        // forbidden. Actions are added cancel first, then confirm, each with its own callback.
        new EditDialogBuilder(this)
                .setTitle(title)
                .setTitlePosition(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setTitleMargin(0, 0, 0, 20)
                .setHint(hint)
                .setMaxLength(16)
                .setMinLength(4)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction(Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                    cancelButton)
                .addAction(Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    sureButton)
                .setAlert(alert)
                .setAlertColor(R.color.hwmconf_color_gray_999999)
                .setAlertSize(R.dimen.hwmconf_sp_14)
                .setDefaultValue(oldPwd)
                .setAlertImageVisibility(View.GONE)
                .setAlertRelativeLayoutVisibility(View.VISIBLE)
                .setForbidCopy()
                .show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showSharePopWindow(final ConfInfo confInfo,final ShareTypeEnum shareTypeEnum) {
        // The guest URI is rebuilt only when both the biz config and its link handle exist.
        // Otherwise confInfo keeps whatever URI it already had.
        if ((HWMBizSdk.getBizSdkConfig() != null)
                && (HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null)) {
            confInfo.setConfGuestUri(
                    HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo));
        }
        List<IShareModel> shareModels = ConfUI.getShareHandle()
                .buildShareItems(this, confInfo, shareTypeEnum);
        // With no share items the method returns before dismissing, so a popup that is already
        // visible stays open.
        if (shareModels == null || shareModels.isEmpty()) {
            return;
        }
        // Closes any earlier popup so only one share popup is open at a time.
        dismissSharePopWindow();
        mSharePopupBuilder = new SharePopupBuilder(this);
        mSharePopupBuilder.addShareItems(shareModels);
        mSharePopupBuilder.setSharePopupItemClickHook(new SharePopup.SharePopupItemClickHook() {
            @Override
            public void beforeItemClick(IShareModel shareModel) {
                // Runs before each item's own click handling and records the share with this
                // activity's class name and the caller's current conference role.
                ConfShareUtils.confShareTrack(shareModel, confInfo,
                        ConfBaseActivity.this.getClass().getName(),
                        NativeSDK.getConfStateApi().getSelfRole());
            }
        });
        mSharePopupBuilder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the share popup whenever the activity leaves the foreground.
        dismissSharePopWindow();
    }

    protected void setMenuList(List<IConfMenu> menuList,
        NavigationMenu.MenuClickListener menuClickListener) {
        List<NavigationMenu> retList = new ArrayList<>();
        // Items are converted only when the conference menu handle exists and the list is
        // non-empty. Otherwise an empty list is still passed on to setMenuList.
        if (ConfUI.getConfMenuHandle() != null && menuList != null && !menuList.isEmpty()) {
            for (IConfMenu confMenu: menuList) {
                NavigationMenu navigationMenu = new NavigationMenu(confMenu.getId(),
                        confMenu.getImage(), menuClickListener);
                // Attaches the source IConfMenu as the tag, so the navigation item carries the
                // original menu entry.
                navigationMenu.setTag(confMenu);
                retList.add(navigationMenu);
            }
        }
        setMenuList(retList);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share popup on each configuration change, then asks the orientation listener,
        // if one is registered, to recheck the rotation.
        dismissSharePopWindow();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.checkRotation();
        }
    }

    private void dismissSharePopWindow() {
        if (mSharePopupBuilder != null) {
            mSharePopupBuilder.dismiss();
            mSharePopupBuilder = null;
        }
    }

    @Override
    public void destroy() {
        // Only dismisses the invite dialogs and leaves their references set.
        dismissAllInviteDialog();
    }

    private void dismissInviteDialog(Dialog dialog) {
        // A BaseDialog is dismissed directly. Any other non-null dialog first has its owning
        // context checked, and a null dialog is ignored.
        if (dialog instanceof BaseDialog) {
            dialog.dismiss();
        } else if (dialog != null) {
            // Skip dismissing when the owning activity is already gone
            ContextWrapper context = (ContextWrapper) dialog.getContext();
            Context baseContext = context.getBaseContext();
            if (baseContext == null) {
                HCLog.e(TAG, "base context is null while dismiss.");
                return;
            }
            if (baseContext instanceof Activity) {
                Activity activity = ((Activity) baseContext);
                // When the owning activity is finishing or destroyed, the dismiss is skipped and
                // logged.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    HCLog.e(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                    return;
                }
            }
            dialog.dismiss();
        }
    }

    public void dismissAllInviteDialog() {
        // Dismisses all three invite dialogs without clearing the fields, so
        // isInviteOpenMicDialogShowing still consults the old mic dialog afterwards.
        dismissInviteDialog(mInviteShareDialog);
        dismissInviteDialog(mInviteOpenMicDialog);
        dismissInviteDialog(mInviteOpenCameraDialog);
    }
}
