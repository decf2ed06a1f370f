/*
 * Forwards check changes of one ConfSettingSwitch to the owning ConfSetting's mListener by way of
 * the UiHook aspect. onCheckedChanged wraps its arguments in a ConfSetting$1$AjcClosure1 and
 * passes it to aroundSwitchClickPoint, and the closure's run calls onCheckedChangedBody, which
 * forwards the switch and its state.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSetting$1 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Built once in the static initializer and shared by every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ConfSetting confSetting;
    final ConfSettingSwitch menuSwitch;

    static {
        preClinit();
    }

    // Builds the static join point describing onCheckedChanged for the UI hook aspect
    private static void preClinit() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged",
                "com.huawei.hwmconf.presentation.view.component.ConfSetting$1", "android.widget.CompoundButton:boolean",
                "buttonView:isChecked", "", "void"), 206);
    }

    ConfSetting$1(ConfSetting confSetting, ConfSettingSwitch menuSwitch) {
        this.menuSwitch=menuSwitch;
        this.confSetting=confSetting;
    }

    static final void onCheckedChangedBody(ConfSetting$1 listener, CompoundButton buttonView, boolean isChecked, JoinPoint ajc$tjp){
        // Reports the stored switch rather than the raw button view.
        listener.confSetting.mListener.onSwitchCheckedChanged(listener.menuSwitch, isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint ajc$tjp = Factory.makeJP(ajc$tjp_0, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook hook = UiHook.aspectOf();
            // The array order must match the casts in the closure's run.
            ConfSetting$1$AjcClosure1 ajc_1 = new ConfSetting$1$AjcClosure1(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), ajc$tjp});
            hook.aroundSwitchClickPoint(ajc_1.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the original throwable without wrapping it. T is inferred as unchecked at the call
     * site, so checked exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
