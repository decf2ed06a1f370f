/*
 * Wraps one ConfSetting click so that advice can run it: run calls onClick_aroundBody0 with the
 * stored ConfSetting, View and join point, and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSetting$AjcClosure1 extends AroundClosure {
    public Object run(Object[] state) {
        ConfSetting.onClick_aroundBody0((ConfSetting) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

    public ConfSetting$AjcClosure1(Object[] args) {
        super(args);
    }
}
