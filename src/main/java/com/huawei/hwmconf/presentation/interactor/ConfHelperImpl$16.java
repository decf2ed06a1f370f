/*
 * Dialog-button listener that leaves the conference through the helper's doLeaveConf. onClick does
 * not run that body directly. It builds an AspectJ join point, packs its arguments into a
 * ConfHelperImpl$16$AjcClosure1 and hands the closure to UiHook's aroundJoinClickPoint, which runs
 * onClick_aroundBody0 through it. The static join-point description is built once in the static
 * initializer, before any click.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfHelperImpl$16 implements ButtonParams.OnDialogButtonClick {
    /**
     * Static description of the onClick execution, set once by ajc$preClinit and shared by every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ConfHelperImpl confHelper;

    static {
        ajc$preClinit();
    }

    ConfHelperImpl$16(ConfHelperImpl confHelperImpl) {
        this.confHelper = confHelperImpl;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfHelperImpl.java", ConfHelperImpl$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl$16", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 1890);
    }

    /**
     * The real click body; only dialog is used, passed on to doLeaveConf, while button, index and
     * joinPoint are ignored here.
     */
    static final void onClick_aroundBody0(ConfHelperImpl$16 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        listener.confHelper.doLeaveConf(dialog);
    }

    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook aspectOf = UiHook.aspectOf();
            Object[] objArr = new Object[]{this, dialog, button, Conversions.intObject(index), makeJP};
            aspectOf.aroundJoinClickPoint(new ConfHelperImpl$16$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable from the click hook without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
