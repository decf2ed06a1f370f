/*
 * Closure for item clicks: run ignores its arguments and calls the presenter's click body with the
 * presenter and join point held in its state.
 */
package com.huawei.contact.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ContactPresenter.onItemClicked_aroundBody0((ContactPresenter)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
