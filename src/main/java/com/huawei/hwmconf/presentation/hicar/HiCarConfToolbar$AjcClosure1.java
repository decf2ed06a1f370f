/*
 * Closure handed to the click hook aspect: its state array holds the toolbar, the clicked view and
 * the join point, and run forwards them to the toolbar's click body.
 */
package com.huawei.hwmconf.presentation.hicar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HiCarConfToolbar$AjcClosure1 extends AroundClosure {
    public HiCarConfToolbar$AjcClosure1(Object[] args) {
        super(args);
    }
    /**
     * Returns null because the wrapped click body returns void.
     */
    public Object run(Object[] args) {
    HiCarConfToolbar.onClick_aroundBody0((HiCarConfToolbar)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
}
}
