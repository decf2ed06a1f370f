/*
 * Dialog-button listener for a failed conference join. It leaves the conference, then submits a
 * quick feedback report that carries the stored error text. As with the other click listener,
 * onClick wraps its arguments in an AspectJ join point and a ConfHelperImpl$17$AjcClosure1, and
 * UiHook's aroundJoinClickPoint runs onClick_aroundBody0 through that closure. The join-point
 * description is built once in the static initializer.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfHelperImpl$17 implements ButtonParams.OnDialogButtonClick {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ConfHelperImpl confHelper;
    /**
     * Text sent with the feedback report, fixed when the listener is created.
     */
    final String errorText;

    static {
        ajc$preClinit();
    }

    ConfHelperImpl$17(ConfHelperImpl confHelperImpl, String errorText) {
        this.confHelper = confHelperImpl;
        this.errorText = errorText;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfHelperImpl.java", ConfHelperImpl$17.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl$17", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 1897);
    }

    static final void onClick_aroundBody0(ConfHelperImpl$17 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        // The conference is left before feedback is sent. The submission goes through subscribe,
        // so its outcome is only logged: success at info level and errors as their string at error
        // level.
        listener.confHelper.doLeaveConf(dialog);
        HWMBizSdk.getFeedbackApi().submitQuickFeedback(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, listener.errorText).subscribe(
                result -> HCLog.i(ConfHelperImpl.TAG, "submitQuickFeedback"),
                throwable -> HCLog.e(ConfHelperImpl.TAG, throwable.toString()));
    }

    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook aspectOf = UiHook.aspectOf();
            Object[] objArr = new Object[]{this, dialog, button, Conversions.intObject(index), makeJP};
            aspectOf.aroundJoinClickPoint(new ConfHelperImpl$17$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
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
