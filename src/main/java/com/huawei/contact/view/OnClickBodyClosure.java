package com.huawei.contact.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ContactPageView.onClickBody with the page, view and join point stored in state, in that
 * order.
 */
public class OnClickBodyClosure extends AroundClosure {
    public OnClickBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ContactPageView.onClickBody((ContactPageView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
