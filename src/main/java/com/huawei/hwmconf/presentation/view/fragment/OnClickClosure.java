/*
 * Holds the fragment, clicked view and join point as closure state so that the UI hook aspect can
 * run DataFragment.onClickAroundBody when it proceeds.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DataFragment.onClickAroundBody((DataFragment)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
