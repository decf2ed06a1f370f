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
        // The state holds the arguments passed at construction, in the order fragment, view, join
        // point.
        Object[] state = this.state;
        DataFragment.onClickAroundBody((DataFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
