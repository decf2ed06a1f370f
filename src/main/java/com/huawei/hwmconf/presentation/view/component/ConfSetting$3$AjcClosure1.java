/*
 * Holds the arguments of one ConfSetting$3 checked-change call so that the around advice can run
 * its body later.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$3$AjcClosure1 extends AroundClosure {
    public Object run(Object[] state) {
        // Reads the array held by AroundClosure: slot 0 is the listener, 1 the button, 2 the boxed
        // flag and 3 the join point.
        ConfSetting$3.onCheckedChangedBody((ConfSetting$3) this.state[0], (CompoundButton) this.state[1], Conversions.booleanValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }

    public ConfSetting$3$AjcClosure1(Object[] args) {
        super(args);
    }
}
