/*
 * An AspectJ around-closure whose run unpacks a page, a view and a join point from its state
 * array, calls ContactPageView.onClickBody with them, and returns null.
 */
package com.huawei.contact.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickBodyClosure extends AroundClosure {
    public OnClickBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        ContactPageView.onClickBody((ContactPageView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
