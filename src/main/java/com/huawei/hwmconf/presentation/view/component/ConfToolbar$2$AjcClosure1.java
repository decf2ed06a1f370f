/*
 * Around-closure whose state holds the listener, clicked view and join point in that order;
 * running it calls the plain click body of ConfToolbar$2.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfToolbar$2$AjcClosure1 extends AroundClosure {
    public ConfToolbar$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfToolbar$2.onClick_aroundBody0((ConfToolbar$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
