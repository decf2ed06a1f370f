/*
 * Click listener for the SDK share view that passes each tap through UiHook's AspectJ around
 * advice before calling DataPresenter.showOrHideToolbar. A static join point is built once at
 * class load. Each onClick wraps the listener and a new join point in
 * OnShareClickListenerAjcClosure1, whose run calls onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.common.ShareView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnShareClickListener implements ShareView.OnClickListener {
    /**
     * Shared by all instances and set by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("DataPresenter.java",
                OnShareClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.presenter.DataPresenter$5", "", "", "", "void"), 281);
    }

    final DataPresenter dataPresenter;

    OnShareClickListener(DataPresenter dataPresenter) {
        this.dataPresenter = dataPresenter;
    }

    @Override
    public void onClick() {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] closureState = new Object[]{this, point};
            hook.aroundJoinClickPoint((new OnShareClickListenerAjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Click body run from the closure; the join point argument is not used.
     */
    static final void onClick_aroundBody0(final OnShareClickListener listener, JoinPoint point) {
        listener.dataPresenter.showOrHideToolbar();
    }

    // Rethrows a checked throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
