/*
 * Handles clicks on the guest password show/hide switch of a WebinarToolbar. onClick does not run
 * the click logic itself: it packs the listener, the view and a join point into a
 * GuestPwdShowClickClosure and passes it to UiHook's around advice. Calling run on that closure
 * reaches onClick_aroundBody0. The static part of the join point is built once, in the static
 * initializer, before any click.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GuestPwdShowClickListener implements View.OnClickListener {
    final WebinarToolbar toolbar;

    GuestPwdShowClickListener(WebinarToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public  void onClick(View v) {
        try {
            UiHook.aspectOf().aroundJoinClickPoint(new GuestPwdShowClickClosure(new Object[]{
                    this, v, Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice leaves onClick unchanged, including checked ones that
            // onClick cannot declare.
            throw rethrow(thrown);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(GuestPwdShowClickListener listener, View v, JoinPoint thisJoinPoint) {
        // Returns early when the toolbar reports a fast click, so the toolbar listener is not
        // notified.
        if (listener.toolbar.isFastClick()) {
            return;
        }
        // The request asks for the opposite of the switch's current selected state. The switch is
        // not changed here; setGuestPwdShow on the toolbar is what sets it.
        boolean selected = v.isSelected();
        if (listener.toolbar.mListener != null) {
            listener.toolbar.mListener.onClickShowOrHideGuestPwd(!selected);
        }
    }

    /**
     * Static description of the onClick execution, shared by every click and set by
     * initJoinPoints.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    // 初始化 JoinPoint
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("WebinarToolbar.java", GuestPwdShowClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1",
                        "onClick",
                        "com.huawei.hwmconf.presentation.view.component.WebinarToolbar$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                77);
    }
}
