/*
 * Keeps the listener, view and join point in its state array in that order. When run, it passes
 * them to OnSingleClickListener.onClickAroundBody, ignores its own arguments and returns null.
 */
package com.huawei.hwmcommonui.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnSingleClickListenerClosure extends AroundClosure {
    public OnSingleClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        OnSingleClickListener.onClickAroundBody((OnSingleClickListener) this.state[0], (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
