/*
 * Handles clicks on an item in a popup. The real work, dismissing the popup and opening the
 * presenter's more menu, sits in onClickBody. onClick wraps that body in an AspectJ join point and
 * closure and passes it to UiHook's around advice, which controls whether and when the body runs.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*package*/ class InMeetingPresenter$8 implements View.OnClickListener {
    final InMeetingPresenter inMeetingPresenter;
final PopupLayout popupLayout;

static final /*package*/ void onClickBody(InMeetingPresenter$8 listener, View v, JoinPoint joinPoint) {
        // The current popup is closed before the more menu opens, anchored to the same clicked
        // view.
        listener.popupLayout.dismiss();
        listener.inMeetingPresenter.showMoreMenu(v);
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {

        Factory factory  = new Factory("InMeetingPresenter.java", InMeetingPresenter$8.class);

        // A static join point part describing onClick(View) is built once per class, so the hook
        // can identify the intercepted method on every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.presenter.InMeetingPresenter$8", "android.view.View", "v", "", "void"), 1630);
    }

 InMeetingPresenter$8(InMeetingPresenter inMeetingPresenter, PopupLayout popupLayout) {
        this.inMeetingPresenter = inMeetingPresenter;
        this.popupLayout = popupLayout;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            View.OnClickListener _this = this;
            Object[] args = new Object[]{_this, v, point};
            // The body runs only when UiHook proceeds with the closure; if the advice never
            // proceeds, the click has no effect.
            hook.aroundJoinClickPoint(new InMeetingPresenter$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }}
