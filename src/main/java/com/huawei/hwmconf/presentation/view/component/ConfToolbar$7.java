/*
 * Shared click listener for the main toolbar buttons, run through the same two UiHook
 * around-advice layers as the speaker listener: aroundJoinClickPoint first, then
 * throttleClickAround, then the click body. The body restarts the auto-hide timer and sends the
 * click to the toolbar's listener, picking a callback from the clicked view's id.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ConfToolbar$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    final ConfToolbar toolbar;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfToolbar.java", ConfToolbar$7.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfToolbar$7", "android.view.View", "v", "", "void"), 1491);
    }

    ConfToolbar$7(ConfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    static final void onClick_aroundBody0(ConfToolbar$7 argThis, View v, JoinPoint joinPoint) {
        argThis.toolbar.startAutoHide(5000);

        // The auto-hide restart above still runs when there is no listener; only the callback is
        // skipped, and an error is logged.
        if (argThis.toolbar.mListener == null) {
            HCLog.e(ConfToolbar.TAG, "confToolbarButton clicked mListener is null");
            return;
        }
        int id = v.getId();

        // Ids are matched in order against the camera, share screen, speaker and more buttons; any
        // other id does nothing.
        if (id == R.id.hwmconf_inmeeting_video_btn) {
            argThis.toolbar.mListener.onClickCamera();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            argThis.toolbar.mListener.onClickShare();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn) {
            argThis.toolbar.mListener.onClickSpeaker();
        } else if (id == R.id.hwmconf_inmeeting_more_btn) {
            // The more menu callback receives the toolbar's own more button view, looked up again
            // rather than taken from v.
            argThis.toolbar.mListener.showMoreMenu(argThis.toolbar.findViewById(R.id.hwmconf_inmeeting_more_btn));
        }
    }

    // Applies the click throttle, which then runs the click body
    static final void onClick_aroundBody2(ConfToolbar$7 argThis, View v, JoinPoint joinPoint) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] args = {argThis, v, joinPoint};
            AroundClosure closure = new ConfToolbar$7$AjcClosure1(args);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                // Only if the throttle advice proceeds does the closure run onClick_aroundBody0
                // with the original listener, view and join point.
                hook.throttleClickAround(proceedingJoinPoint);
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
            // The join point built here is passed down through both advice layers to the click
            // body.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, joinPoint};
            AroundClosure closure = new ConfToolbar$7$AjcClosure3(args);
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
