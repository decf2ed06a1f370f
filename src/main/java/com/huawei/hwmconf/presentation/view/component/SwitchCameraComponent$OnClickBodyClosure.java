/*
 * Closure whose run unpacks its state as component, view and join point, in the order
 * onClickAround builds it, then calls onClickBody; it ignores run's arguments and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchCameraComponent$OnClickBodyClosure extends AroundClosure {
    public SwitchCameraComponent$OnClickBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SwitchCameraComponent.onClickBody((SwitchCameraComponent) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
