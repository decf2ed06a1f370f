/*
 * Handles the button of the share-warning dialog raised by ConfStateObserver by passing the click
 * through the UiHook aspect before the dialog is dismissed. onClick packs its arguments into a
 * join point and a closure and hands the closure to UiHook.aroundJoinClickPoint. When the hook
 * proceeds, the closure calls dismissDialog.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfStateObserverDismissListener implements ButtonParams.OnDialogButtonClick {
    private static JoinPoint.StaticPart dismissJoinPoint;
    final ConfStateObserver observer;

    ConfStateObserverDismissListener(ConfStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int which) {
        try {
            // Uses the static part built in the static initialiser, which class loading runs
            // before any click can arrive.
            JoinPoint joinPoint = Factory.makeJP(dismissJoinPoint, this, this, new Object[]{dialog, button, Conversions.intObject(which)});
            UiHook hook = UiHook.aspectOf();
            Object[] closureState = {this, dialog, button, Conversions.intObject(which), joinPoint};
            hook.aroundJoinClickPoint(new ConfStateObserverDismissListener$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, propagates as it is instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    static final void dismissDialog(ConfStateObserverDismissListener listener, Dialog dialog, Button button, int which, JoinPoint joinPoint) {
        // Only the dialog is used; the other parameters match the call the closure makes.
        dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfStateObserver.java", ConfStateObserverDismissListener.class);
        dismissJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.presenter.ConfStateObserver$1", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 381);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable escapes unchanged.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
