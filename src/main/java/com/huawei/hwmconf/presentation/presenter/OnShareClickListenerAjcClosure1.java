/*
 * AspectJ around closure whose run ignores its arguments and calls
 * OnShareClickListener.onClick_aroundBody0 with the listener and join point held in state.
 */
package com.huawei.hwmconf.presentation.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnShareClickListenerAjcClosure1 extends AroundClosure {
    public OnShareClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        OnShareClickListener.onClick_aroundBody0((OnShareClickListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
