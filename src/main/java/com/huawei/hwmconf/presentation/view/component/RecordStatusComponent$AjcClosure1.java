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
        Object target = this.state[0];
        RecordStatusComponent recordStatusComponent = (RecordStatusComponent) target;
        Object clickedView = this.state[1];
        // The return value is unused because onClick returns void.
        RecordStatusComponent.onClick_aroundBody0(recordStatusComponent, (View) clickedView, (JoinPoint) this.state[2]);
        return null;
    }
}
