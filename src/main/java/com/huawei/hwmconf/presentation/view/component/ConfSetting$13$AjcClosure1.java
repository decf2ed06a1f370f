/*
 * Holds one switch listener's call state for the UI hook and, when run, replays that listener's
 * forwarding body in ConfSetting$13.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$13$AjcClosure1 extends AroundClosure {

    public ConfSetting$13$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads its inputs from the state array fixed at construction, not from the run parameter,
        // in the order listener, button, boxed flag, join point.
        ConfSetting$13.onCheckedChangedBody((ConfSetting$13)this.state[0], (CompoundButton)this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
