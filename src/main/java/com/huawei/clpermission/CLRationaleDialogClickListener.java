/*
 * Routes rationale dialog button clicks to RationaleCallbacks after they pass through the UiHook
 * aspect. onClick builds an AspectJ join point and a closure holding its arguments and hands both
 * to UiHook.aroundJoinClickPoint. The closure calls onClick_aroundBody0 when the advice proceeds.
 * That method sends the config's request code to onRationaleAccepted for the positive button and
 * to onRationaleDenied for any other button.
 */
package com.huawei.clpermission;

import android.content.DialogInterface;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 权限申请弹框按钮点击监听器
 */
public class CLRationaleDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Static description of the onClick execution join point, filled by ajc$preClinit in the
     * static initializer before any click can happen.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private CLRationaleDialogConfig mConfig;
    private CLEasyPermission.RationaleCallbacks mRationaleCallbacks;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CLRationaleDialogClickListener.java", CLRationaleDialogClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.clpermission.CLRationaleDialogClickListener",
                        "android.content.DialogInterface:int", "dialog:which", "", "void"), 21);
    }

    CLRationaleDialogClickListener(
            CLRationaleDialogConfig config,
            CLEasyPermission.RationaleCallbacks dialogCallbacks) {
        mConfig = config;
        mRationaleCallbacks = dialogCallbacks;
    }

    /**
     * Any button other than BUTTON_POSITIVE, including a neutral one, counts as a denial; with
     * null callbacks the click does nothing.
     */
    static final void onClick_aroundBody0(CLRationaleDialogClickListener ajc$this, DialogInterface dialog, int which,
            JoinPoint point) {

        // Request code passed to the callbacks
        final int requestCode = ajc$this.mConfig.requestCode;

        // Click OK
        if (which == DialogInterface.BUTTON_POSITIVE) {

            if (ajc$this.mRationaleCallbacks != null) {
                ajc$this.mRationaleCallbacks.onRationaleAccepted(requestCode);
            }

        }
        // Click Cancel
        else {
            if (ajc$this.mRationaleCallbacks != null) {
                ajc$this.mRationaleCallbacks.onRationaleDenied(requestCode);
            }

        }
    }

    // 点击事件经由UiHook切面处理后执行onClick_aroundBody0
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, dialog, Conversions.intObject(which), point};
            hook.aroundJoinClickPoint(new CLRationaleDialogClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws whatever the advice threw unchanged, checked exceptions included, through an
     * unchecked cast to the type parameter, so the declared return is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
