package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackActivity$AjcClosure1 extends AroundClosure {
    public BlackActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // Unpacks the array in the order BlackActivity.onCreate builds it: the activity, the
        // Bundle, then the JoinPoint.
        BlackActivity.onCreate_aroundBody0((BlackActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
