/*
 * Click listener for the cancel button of the model-download progress dialog shown by
 * PreMeetingCheck.checkModelDynamicDownload. onClick does not run the cancel handling directly: it
 * builds an AspectJ join point, wraps this listener, the view and the join point in a closure, and
 * hands that closure to UiHook's around advice. The advice decides when the closure runs, and the
 * closure then calls onClick_aroundBody0. That body detaches the download progress listener,
 * dismisses the dialog and reports success to the caller's callback, so cancelling lets the
 * pre-meeting flow continue as if the download had finished.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmcommonui.ui.popup.dialog.progressbar.ProgressBarDialog;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PreMeetingCheck$5 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final IHwmCallback callback;
    final ProgressBarDialog dialog;
    final PreMeetingCheck preMeetingCheck;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PreMeetingCheck.java", PreMeetingCheck$5.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.util.PreMeetingCheck$5", "android.view.View", "v", "", "void"), 271);
    }

    PreMeetingCheck$5(PreMeetingCheck preMeetingCheck, ProgressBarDialog dialog, IHwmCallback callback) {
        this.preMeetingCheck = preMeetingCheck;
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * Clears the manager's progress listener before dismissing, so a later finish event cannot
     * dismiss the dialog again or report success a second time through onFinish.
     */
    static final void onClick_aroundBody0(PreMeetingCheck$5 listener, View v, JoinPoint joinPoint) {
        DynamicModelManager.getInstance().setOnDownloadProgressChangedListener(null);
        listener.dialog.dismiss();

        HCLog.i(PreMeetingCheck.TAG, "<DynamicModel> user cancel model downloading");
        IHwmCallback callback = listener.callback;
        // Cancelling reports onSuccess rather than a failure, and a null callback is simply
        // skipped.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * Routes the click through the UiHook aspect before running the cancel handling.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook uiHookAspectOf = UiHook.aspectOf();
            // The closure's state array order (listener, view, join point) must match the casts in
            // PreMeetingCheck$5$AjcClosure1.run.
            uiHookAspectOf.aroundJoinClickPoint(new PreMeetingCheck$5$AjcClosure1(new Object[]{this, v, joinPointMakeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Whatever the advice or the body throws, checked throwables included, leaves onClick
            // unchanged and unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter is erased, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
