/*
 * Passes a ConfSettingSwitch state change on to the owning ConfSetting's mListener.
 * onCheckedChanged does not forward directly. It makes a join point from a static part built once
 * at class load. It then wraps the listener, button, boxed flag and join point in a
 * ConfSetting$8$AjcClosure1 for UiHook's around advice. The closure in turn calls the static
 * onCheckedChangedBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSetting$8 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once by the static initializer and reused for every call, describing
     * onCheckedChanged(CompoundButton, boolean) returning void.
     */
    private static JoinPoint.StaticPart staticPart;
    final ConfSetting confSetting;
    final ConfSettingSwitch menuSwitch;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$8.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged",
                "com.huawei.hwmconf.presentation.view.component.ConfSetting$8", "android.widget.CompoundButton:boolean",
                "buttonView:isChecked", "", "void"), 592);
    }

    ConfSetting$8(ConfSetting confSetting, ConfSettingSwitch menuSwitch) {
        this.confSetting = confSetting;
        this.menuSwitch = menuSwitch;
    }

    /**
     * Static, with the listener passed as self, so that ConfSetting$8$AjcClosure1 can call it
     * after unpacking its state.
     */
    static final void onCheckedChangedBody(ConfSetting$8 self, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        self.confSetting.mListener.onSwitchCheckedChanged(self.menuSwitch, isChecked);
    }

    // Runs the body through the UI hook's around advice.
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            ConfSetting$8 confSetting$8 = this;
            JoinPoint makeJP = Factory.makeJP(staticPart, confSetting$8, confSetting$8, buttonView, Conversions.booleanObject(isChecked));
            UiHook.aspectOf().aroundSwitchClickPoint(new ConfSetting$8$AjcClosure1(new Object[]{confSetting$8, buttonView, Conversions.booleanObject(isChecked), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice or the body throws propagates as the same object rather than
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to erased T rethrows the original throwable; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
