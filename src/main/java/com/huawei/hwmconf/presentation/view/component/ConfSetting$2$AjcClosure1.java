package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Holds the state array built in ConfSetting$2.onCheckedChanged: this, button, boxed flag, join
 * point, in that order.
 */
public class ConfSetting$2$AjcClosure1 extends AroundClosure {

    public ConfSetting$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state field, not the run argument. Index order is listener, button,
        // boxed flag, join point, and must match the array built by the listener; the flag is
        // unboxed here.
        ConfSetting$2.onCheckedChangedBody((ConfSetting$2) this.state[0], (CompoundButton) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
