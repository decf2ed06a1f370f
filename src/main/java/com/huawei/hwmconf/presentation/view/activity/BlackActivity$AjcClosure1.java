/*
 * AspectJ around closure for BlackActivity.onCreate. run unpacks the activity, saved Bundle and
 * join point from the state array, in that order, and calls onCreate_aroundBody0.
 */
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
        BlackActivity.onCreate_aroundBody0((BlackActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
