/*
 * Handles a ConfSettingSwitch toggle by notifying the owning ConfSetting's mListener and then
 * calling videoMirrorTrack with the same state. onCheckedChanged builds a join point from the
 * static part prepared at class load. It wraps the listener, button, boxed flag and join point in
 * a ConfSetting$9$AjcClosure1 and hands that to UiHook's around advice. The closure calls
 * onCheckedChangedBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ConfSetting$9 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created once in the static block and shared by every join point built for onCheckedChanged.
     */
    private static JoinPoint.StaticPart staticPart;
    final ConfSetting confSetting;
    final ConfSettingSwitch menuSwitch;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConfSetting.java", ConfSetting$9.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged",
                "com.huawei.hwmconf.presentation.view.component.ConfSetting$9", "android.widget.CompoundButton:boolean",
                "buttonView:isChecked", "", "void"), 614);
    }

    ConfSetting$9(ConfSetting confSetting, ConfSettingSwitch menuSwitch) {
        this.confSetting = confSetting;
        this.menuSwitch = menuSwitch;
    }

    static final void onCheckedChangedBody(ConfSetting$9 self, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        self.confSetting.mListener.onSwitchCheckedChanged(self.menuSwitch, isChecked);
        // Runs only after the listener has been notified, and receives the same checked value.
        self.confSetting.videoMirrorTrack(isChecked);
    }

    // Runs the body through the UI hook's around advice.
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            ConfSetting$9 confSetting$9 = this;
            JoinPoint makeJP = Factory.makeJP(staticPart, confSetting$9, confSetting$9, buttonView, Conversions.booleanObject(isChecked));
            UiHook.aspectOf().aroundSwitchClickPoint(new ConfSetting$9$AjcClosure1(new Object[]{confSetting$9, buttonView, Conversions.booleanObject(isChecked), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, and callers use the return type
        // to write throw rethrow(...).
        throw (T) thrown;
    }
}
