/*
 * AspectJ around closure for the privacy span's click: run unpacks the span, the clicked view and
 * the join point from state, calls PhoneVerification$4.onClickAroundBody, and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVerification$4$AjcClosure1 extends AroundClosure {
    public PhoneVerification$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PhoneVerification$4.onClickAroundBody((PhoneVerification$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
