package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$2$AjcClosure1 extends AroundClosure {

    public ConfSetting$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index order is listener, button, boxed flag, join point, as built by the listener; the
        // flag is unboxed here.
        Object[] state = this.state;
        ConfSetting$2.onCheckedChangedBody((ConfSetting$2)state[0], (CompoundButton)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
