/*
 * AspectJ around-closure that holds the click listener, view and join point in its state array,
 * and runs the real click body with them when the advice proceeds.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingPresenter$8$AjcClosure1 extends AroundClosure {
    public InMeetingPresenter$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The state order must match the array built in onClick: listener, then view, then join
        // point.
        InMeetingPresenter$8.onClickBody((InMeetingPresenter$8) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
