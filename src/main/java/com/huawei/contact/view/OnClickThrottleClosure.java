/*
 * An AspectJ around-closure whose run unpacks a page, a view and a join point from its state and
 * hands them to ContactPageView.onClickThrottle, returning null.
 */
package com.huawei.contact.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickThrottleClosure extends AroundClosure {
    public OnClickThrottleClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        ContactPageView.onClickThrottle((ContactPageView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
