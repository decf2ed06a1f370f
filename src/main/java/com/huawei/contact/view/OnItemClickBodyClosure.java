/*
 * An AspectJ around-closure whose run unpacks a page, a department code and a join point from its
 * state, calls ContactPageView.onItemClickedBody, and returns null.
 */
package com.huawei.contact.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnItemClickBodyClosure extends AroundClosure {
    public OnItemClickBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        ContactPageView.onItemClickedBody((ContactPageView) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
