package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the throttle layer onClick_aroundBody2 from the stored target, view and join
 * point.
 */
public class ConfToolbar$7$AjcClosure3 extends AroundClosure {
    public ConfToolbar$7$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfToolbar$7.onClick_aroundBody2((ConfToolbar$7) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
