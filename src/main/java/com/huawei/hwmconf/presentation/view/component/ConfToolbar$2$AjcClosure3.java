/*
 * Around-closure with the same state layout; running it calls the throttling layer of
 * ConfToolbar$2, which in turn starts the plain click body.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfToolbar$2$AjcClosure3 extends AroundClosure {
    public ConfToolbar$2$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfToolbar$2.onClick_aroundBody2((ConfToolbar$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
