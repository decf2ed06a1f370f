/*
 * AspectJ around closure for BlackActivity.onDestroy. run unpacks the activity and join point from
 * the state array, in that order, and calls onDestroy_aroundBody2.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackActivity$AjcClosure3 extends AroundClosure {
    public BlackActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        BlackActivity.onDestroy_aroundBody2((BlackActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
