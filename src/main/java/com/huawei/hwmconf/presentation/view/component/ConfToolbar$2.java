/*
 * Click listener for a toolbar speaker control, run through two nested AspectJ around-advice
 * layers from UiHook. onClick builds a join point and hands UiHook.aroundJoinClickPoint a closure;
 * when that advice proceeds, onClick_aroundBody2 passes a second closure to throttleClickAround,
 * and only if that one proceeds does onClick_aroundBody0 restart the toolbar auto-hide and notify
 * the listener. Either advice layer can stop the click from reaching the body.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ConfToolbar$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    final ConfToolbar toolbar;

    static {
        // The static join point part is built once, when the class loads, and shared by every
        // onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfToolbar.java", ConfToolbar$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfToolbar$2", "android.view.View", "v", "", "void"), 347);
    }

    ConfToolbar$2(ConfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    static final void onClick_aroundBody0(ConfToolbar$2 argThis, View v, JoinPoint joinPoint) {
        // Each click that gets through first restarts the toolbar auto-hide timer, even when no
        // listener is set.
        argThis.toolbar.startAutoHide(5000);
        if (argThis.toolbar.mListener != null) {
            argThis.toolbar.mListener.onClickSpeaker();
        }
    }

    // Applies the click throttle, which then runs the click body
    static final void onClick_aroundBody2(ConfToolbar$2 argThis, View v, JoinPoint joinPoint) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] args = {argThis, v, joinPoint};
            AroundClosure closure = new ConfToolbar$2$AjcClosure1(args);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingJoinPoint);
                // The closure is unlinked on both normal return and failure so the stack of linked
                // closures stays balanced.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @Throttle
    public void onClick(View v) {
        try {
            // A fresh join point per click carries this listener and the clicked view to the
            // advice.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, joinPoint};
            AroundClosure closure = new ConfToolbar$2$AjcClosure3(args);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
