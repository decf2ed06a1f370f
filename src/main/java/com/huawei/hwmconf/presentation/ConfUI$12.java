/*
 * Dismisses a dialog when one of its buttons is clicked, but routes the click through the UiHook
 * aspect first. onClick wraps the call in a join point and a closure, and onClickAroundBody0
 * dismisses the dialog only if UiHook runs that closure. ConfUI uses it as the default cancel
 * action of the checkbox dialog overload that takes no button IDs.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class ConfUI$12 implements ButtonParams.OnDialogButtonClick {
    /**
     * Built once by the static initializer and shared by every click on every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfUI.java", ConfUI$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.ConfUI$12",
                        "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 1055);
    }

    /**
     * Reached only through ConfUI$12$AjcClosure1.run; of its arguments only the dialog is used.
     */
    static final void onClickAroundBody0(ConfUI$12 confUI, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    // 点击事件经UiHook切面处理后关闭对话框
    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook hook = UiHook.aspectOf();
            // The slot order must match the casts in ConfUI$12$AjcClosure1.run.
            Object[] state = {this, dialog, button, Conversions.intObject(index), joinPoint};
            hook.aroundJoinClickPoint(new ConfUI$12$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast lets any Throwable from the hook, checked ones included, leave onClick
     * unwrapped even though onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
