/*
 * Navigation callback bound to one BaseActivity. Sure clicks go straight to onSureClicked, while
 * back clicks go through UiHook's click advice. onBackClick packs itself and a new join point into
 * a closure, and when the advice proceeds the closure calls onBackClick_aroundBody0.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseActivity$1 implements NavigationCallback {
    /**
     * Static descriptor of onBackClick's execution, built once in the static initializer before
     * any join point is made from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BaseActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity$1", "",
                "", "", "void"), 97);
    }

    BaseActivity$1(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    static final void onBackClick_aroundBody0(BaseActivity$1 ajc$this, JoinPoint point) {
        // The soft keyboard is hidden before the activity's back handling runs.
        ajc$this.activity.hideSoftInput();
        ajc$this.activity.onBackClicked();
    }

    // the body runs through the UiHook click aspect
    @Override
    public void onBackClick() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] os = {this, point};
            hook.aroundJoinClickPoint(new BaseActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onSureClick() {
        activity.onSureClicked();
    }

    /**
     * Throws any Throwable unchecked, so a checked exception from the advice leaves onBackClick
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
