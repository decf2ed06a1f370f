/*
 * AspectJ around closure that, when the aspect proceeds, unpacks the setting view, the clicked
 * view and the join point from its state array and runs the real click body.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfTypeSetting$AjcClosure1 extends AroundClosure {
    public ConfTypeSetting$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ConfTypeSetting.onClick_aroundBody0((ConfTypeSetting) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
