/*
 * Closure handed to UiHook's click advice. run unpacks the state array in the order onClick fills
 * it (mediator, view, join point) and calls ClearableEditTextMediator.onClickBody.
 */
package com.huawei.hwmcommonui.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearableEditTextMediator$OnClickClosure extends AroundClosure {
    public ClearableEditTextMediator$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ClearableEditTextMediator.onClickBody((ClearableEditTextMediator) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
