package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs ConfToolbar.onClick_aroundBody0 from the stored toolbar, view and join point.
 */
public class ConfToolbar$AjcClosure1 extends AroundClosure {
    public ConfToolbar$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = (Object[])this.state;

        ConfToolbar.onClick_aroundBody0((ConfToolbar) temp[0], (View) temp[1], (JoinPoint) temp[2]);
        return null;
    }
}
