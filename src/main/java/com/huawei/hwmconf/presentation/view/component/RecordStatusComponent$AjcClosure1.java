package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordStatusComponent$AjcClosure1 extends AroundClosure {
    public RecordStatusComponent$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the component, the clicked view and the join point, in the order onClick
        // packs them.
        // The return value is unused because onClick returns void.
        RecordStatusComponent.onClick_aroundBody0((RecordStatusComponent) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
