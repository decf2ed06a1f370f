package com.huawei.contact.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ContactPageView.onItemClickedBody with page, department code and join point taken from
 * state.
 */
public class OnItemClickBodyClosure extends AroundClosure {
    public OnItemClickBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ContactPageView.onItemClickedBody((ContactPageView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
