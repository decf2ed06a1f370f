/*
 * Around-closure whose state holds the toolbar, view and join point; running it calls the
 * toolbar's own plain click body, ignoring the args passed to run.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfToolbar$AjcClosure1 extends AroundClosure {
    public ConfToolbar$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfToolbar.onClick_aroundBody0((ConfToolbar) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
