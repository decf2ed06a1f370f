/*
 * Handles the reject button of the first privacy dialog. onClick wraps the click in an AspectJ
 * join point and closure and passes them to UiHook. When the closure runs, onClickBody asks the
 * owning PrivacyDialogHelper to open the reconfirmation dialog, then dismisses the dialog that was
 * clicked.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 隐私声明首次弹框拒绝的回调
 */
class PrivacyDialogRejectCallback implements ButtonParams.OnDialogButtonClick {

    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Owning helper; its showPrivacyReConfirmDialog supplies the second dialog with the stored
     * URLs and callbacks.
     */
    final PrivacyDialogHelper helper;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PrivacyDialogHelper.java", PrivacyDialogRejectCallback.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmcommonui.ui.popup.dialog.privacy.PrivacyDialogRejectCallback",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 45);
    }

    @SuppressWarnings("JavadocMethod")
    PrivacyDialogRejectCallback(PrivacyDialogHelper helper) {
        this.helper = helper;
    }

    static final void onClickBody(PrivacyDialogRejectCallback callback, Dialog dialog, Button button, int position,
            JoinPoint point) {
        HCLog.i(PrivacyDialogHelper.TAG, "showPrivacyReConfDialog");
        // The reconfirmation dialog is shown before the clicked dialog is dismissed; button and
        // position are not used.
        callback.helper.showPrivacyReConfirmDialog();
        dialog.dismiss();
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public void onClick(Dialog dialog, Button button, int position) {
        // 点击事件交由 UiHook 切面处理
        try {
            // The position is boxed with Conversions.intObject for the join point's arguments and
            // again for the closure state, whose order the closure's run depends on.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this,
                    new Object[]{dialog, button, Conversions.intObject(position)});
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, dialog, button, Conversions.intObject(position), point};
            hook.aroundJoinClickPoint(new PrivacyDialogRejectCallback$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is rethrown unchanged through sneakyThrow, checked or
            // not.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
