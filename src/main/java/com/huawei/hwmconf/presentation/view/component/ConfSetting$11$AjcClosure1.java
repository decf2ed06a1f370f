package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$11$AjcClosure1 extends AroundClosure {

    public ConfSetting$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state layout is fixed by the listener's onCheckedChanged: index 0 listener, 1
        // button, 2 boxed flag, 3 join point.
        Object[] state = this.state;
        ConfSetting$11.onCheckedChangedBody((ConfSetting$11)state[0], (CompoundButton)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
